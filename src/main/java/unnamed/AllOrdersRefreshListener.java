/*
 * Keeps no state of its own: the page number, the last-page flag and the allLoading flag all live
 * in MyOrderActivity, and reloadAllOrders works from them.
 */
package unnamed;

import com.galdedex.kids.activity.MyOrderActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh of the first order tab ("全部"): a refresh reloads page 1, loading more asks
 * for the next page until the last one is reached.
 */
public class AllOrdersRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyOrderActivity activity;

	public AllOrdersRefreshListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout layout) {
		MyOrderActivity.setAllPage(activity, 1);
		// True marks this load as a refresh; onLoadMore sets it false.
		activity.allLoading = true;
		MyOrderActivity.setAllLoaded(activity, false);
		MyOrderActivity.reloadAllOrders(activity);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		if (!MyOrderActivity.isAllLoaded(activity)) {
			// The page is advanced before the reload, so the request asks for the next page, for
			// example 3 after page 2.
			MyOrderActivity.setAllPage(activity, MyOrderActivity.getAllPage(activity) + 1);
			activity.allLoading = false;
			MyOrderActivity.reloadAllOrders(activity);
		} else {
			// Both indicators of the first tab's layout are closed with NO_MORE.
			MyOrderActivity.getPage1Refresh(activity).refreshFinish(PullToRefreshLayout.NO_MORE);
			MyOrderActivity.getPage1Refresh(activity).loadmoreFinish(PullToRefreshLayout.NO_MORE);
		}
	}
}
