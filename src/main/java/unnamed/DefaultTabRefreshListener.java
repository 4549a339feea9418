/*
 * Pull-to-refresh callbacks for the "all" list. A pull down reloads from page 1, and a pull up
 * asks for the next page unless the shared no-more-data flag is set.
 */
package unnamed;

import com.galdedex.kids.activity.MyActionActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

public class DefaultTabRefreshListener implements PullToRefreshLayout.OnRefreshListener{
	final MyActionActivity activity;

	public DefaultTabRefreshListener(MyActionActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout layout) {
		   MyActionActivity.setAllPageNumber(activity, 1);
		   // Clearing the no-more-data flag lets load-more request pages again after a full
		   // reload.
		   MyActionActivity.setNoMoreData(activity, false);
			activity.allRequested = true;
			MyActionActivity.callLoadAllPage(activity);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		if (!MyActionActivity.isNoMoreData(activity)) {
			
			// Page 3 becomes 4, and allRequested false makes the list task append rather than
			// replace.
			MyActionActivity.setAllPageNumber(activity, MyActionActivity.getAllPageNumber(activity) + 1);
				activity.allRequested = false;
				MyActionActivity.callLoadAllPage(activity);
			} else {
				// With no more data, both the refresh state and the load-more state are finished
				// with NO_MORE.
				MyActionActivity.getAllRefresh(activity).refreshFinish(PullToRefreshLayout.NO_MORE);
				MyActionActivity.getAllRefresh(activity).loadmoreFinish(PullToRefreshLayout.NO_MORE);
			}
	}
}
