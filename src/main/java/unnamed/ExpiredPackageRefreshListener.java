/*
 * Pull-to-refresh callbacks for the expired-package list. Both set the page index and
 * clearOnReload, then call reset to load.
 */
package unnamed;

import com.galdedex.kids.activity.MerchantPackageExpiredActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

public class ExpiredPackageRefreshListener implements PullToRefreshLayout.OnRefreshListener{
	final MerchantPackageExpiredActivity activity;

	public ExpiredPackageRefreshListener(MerchantPackageExpiredActivity merchantPackageExpiredActivity) {
		this.activity=merchantPackageExpiredActivity;
	}

	@Override
	public void onRefresh(final PullToRefreshLayout layout) {
		// A pull down goes back to page 1 with clearOnReload set.
		MerchantPackageExpiredActivity.setPageIndex(activity, 1);
		activity.clearOnReload=true;
		MerchantPackageExpiredActivity.reset(activity);
	}

	@Override
	public void onLoadMore(final PullToRefreshLayout layout) {
		    // A pull up moves to the next page, so page 1 becomes 2, with clearOnReload false. No
		    // no-more-data check is made here.
		    MerchantPackageExpiredActivity.setPageIndex(activity, MerchantPackageExpiredActivity.getPageIndex(activity) + 1);
			activity.clearOnReload=false;
		    MerchantPackageExpiredActivity.reset(activity);
	}

}
