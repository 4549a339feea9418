/*
 * Pull-to-refresh callbacks for the pay tab. A pull down reloads from page 1, and a pull up loads
 * the next page unless the no-more-data flag is set.
 */
package unnamed;

import com.galdedex.kids.activity.MyActionActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

public class PaidTabRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyActionActivity activity;

	public PaidTabRefreshListener(MyActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout layout) {
		MyActionActivity.setPayPageNumber(activity, 1);
		// The no-more-data flag is the same one that the other tabs' listeners read, so a reload
		// here also reopens load-more for them.
		MyActionActivity.setNoMoreData(activity, false);
		activity.payRequested = true;
		MyActionActivity.callLoadPayPage(activity);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		if (!MyActionActivity.isNoMoreData(activity)) {
			// Page 2 becomes 3, and payRequested false makes PaidActivityListTask append to the
			// pay list.
			MyActionActivity.setPayPageNumber(activity, MyActionActivity.getPayPageNumber(activity) + 1);
			activity.payRequested = false;
			MyActionActivity.callLoadPayPage(activity);
		} else {
			MyActionActivity.getPayRefresh(activity).refreshFinish(PullToRefreshLayout.NO_MORE);
			MyActionActivity.getPayRefresh(activity).loadmoreFinish(PullToRefreshLayout.NO_MORE);
		}
	}
}
