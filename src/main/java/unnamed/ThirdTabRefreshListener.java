/*
 * Refresh listener of the wait-to-use order tab. It keeps the page number, the loading-mode flag
 * and the all-loaded flag in the order screen, then asks the screen to load the orders for the
 * current page.
 */
package unnamed;

import com.galdedex.kids.activity.MyOrderActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh of the third order tab ("待使用"): a refresh reloads page 1, loading more asks
 * for the next page until the last one is reached.
 */
public class ThirdTabRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyOrderActivity activity;

	public ThirdTabRefreshListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout layout) {
		MyOrderActivity.setWaitToUsePage(activity, 1);
		// The flag is true for a refresh and false for load more, so the load can tell the two
		// apart.
		activity.waitToUseLoading = true;
		// This is the same all-loaded flag the wait-to-pay listener sets, since both call
		// setAllLoaded on the screen.
		MyOrderActivity.setAllLoaded(activity, false);
		MyOrderActivity.reloadWaitToUseOrders(activity);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		if (!MyOrderActivity.isAllLoaded(activity)) {
			// The page number goes up by one before loading; for example, page 2 becomes 3.
			MyOrderActivity.setWaitToUsePage(activity, MyOrderActivity.getWaitToUsePage(activity) + 1);
			activity.waitToUseLoading = false;
			MyOrderActivity.reloadWaitToUseOrders(activity);
		} else {
			// No request runs in this branch, so both indicators are ended at once with NO_MORE.
			MyOrderActivity.getPage3Refresh(activity).refreshFinish(PullToRefreshLayout.NO_MORE);
			MyOrderActivity.getPage3Refresh(activity).loadmoreFinish(PullToRefreshLayout.NO_MORE);
		}
	}
}
