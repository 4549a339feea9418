/*
 * Keeps the paging state on MyOrderActivity. A refresh restarts at page 1 and marks more data as
 * available, while load-more moves to the next page. Both go through reloadCanceledOrders, and
 * canceledLoading tells CancelledOrderTask whether to replace or append the rows.
 */
package unnamed;

import com.galdedex.kids.activity.MyOrderActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

/**
 * Pull to refresh and load more of the cancelled-orders tab.
 */
public class CancelledOrdersRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final MyOrderActivity activity;

	public CancelledOrdersRefreshListener(MyOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout layout) {
		MyOrderActivity.setCanceledPage(activity, 1);
		MyOrderActivity.setAllLoaded(activity, false);
		// true makes the result replace the list rather than extend it.
		activity.canceledLoading = true;
		MyOrderActivity.reloadCanceledOrders(activity);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		// With no more data, no request starts, so both indicators are ended here directly.
		if (!MyOrderActivity.isAllLoaded(activity)) {
			// For example, load-more on page 2 asks for page 3.
			MyOrderActivity.setCanceledPage(activity, MyOrderActivity.getCanceledPage(activity) + 1);
			activity.canceledLoading = false;
			MyOrderActivity.reloadCanceledOrders(activity);
		} else {
			MyOrderActivity.getPage4Refresh(activity).refreshFinish(PullToRefreshLayout.NO_MORE);
			MyOrderActivity.getPage4Refresh(activity).loadmoreFinish(PullToRefreshLayout.NO_MORE);
		}
	}
}
