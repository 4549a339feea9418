/*
 * Refresh listener of the wait-to-pay order tab. A refresh resets the page to 1 and clears the
 * all-loaded flag, while load more moves to the next page; both then have the order screen load
 * that page. When everything is already loaded, load more only ends the indicators.
 */
package unnamed;

import com.galdedex.kids.activity.MyOrderActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

/**
 * Pull to refresh and load more of the wait-to-pay tab (the second page).
 */
public class WaitToPayRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyOrderActivity activity;

	public WaitToPayRefreshListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout layout) {
		MyOrderActivity.setWaitToPayPage(activity, 1);
		MyOrderActivity.setAllLoaded(activity, false);
		// The flag is true for a refresh and false for load more, so the screen's load can tell
		// the two apart.
		activity.waitToPayLoading = true;
		MyOrderActivity.reloadWaitToPayOrders(activity);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		// With no more data, no request starts, so both indicators are ended here directly.
		if (!MyOrderActivity.isAllLoaded(activity)) {
			// The page goes up by one before the request; for example, page 1 becomes 2.
			MyOrderActivity.setWaitToPayPage(activity, MyOrderActivity.getWaitToPayPage(activity) + 1);
			activity.waitToPayLoading = false;
			MyOrderActivity.reloadWaitToPayOrders(activity);
		} else {
			MyOrderActivity.getPage2Refresh(activity).refreshFinish(PullToRefreshLayout.NO_MORE);
			MyOrderActivity.getPage2Refresh(activity).loadmoreFinish(PullToRefreshLayout.NO_MORE);
		}
	}
}
