/*
 * Pull-to-refresh callbacks for the used tab. A pull down reloads from page 1, and a pull up loads
 * the next page unless the no-more-data flag is set.
 */
package unnamed;

import com.galdedex.kids.activity.MyActionActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

public class UsedTabRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyActionActivity activity;

	public UsedTabRefreshListener(MyActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout layout) {
		MyActionActivity.setUsePageNumber(activity, 1);
		// The no-more-data flag is the same one that the other tabs' listeners read, so a reload
		// here also reopens load-more for them.
		MyActionActivity.setNoMoreData(activity, false);
		activity.useRequested = true;
		MyActionActivity.callLoadUsePage(activity);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		if (!MyActionActivity.isNoMoreData(activity)) {
			// Page 1 becomes 2, and useRequested false makes UsedActivityListTask append to the
			// used list.
			MyActionActivity.setUsePageNumber(activity, MyActionActivity.getUsePageNumber(activity) + 1);
			activity.useRequested = false;
			MyActionActivity.callLoadUsePage(activity);
		} else {
			MyActionActivity.getUseRefresh(activity).refreshFinish(PullToRefreshLayout.NO_MORE);
			MyActionActivity.getUseRefresh(activity).loadmoreFinish(PullToRefreshLayout.NO_MORE);
		}
	}
}
