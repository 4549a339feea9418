package unnamed;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

/**
 * Both callbacks page through merchants, filtered by the current district and sub-district names.
 */
public class MerchantRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final TabJingCaiFragment fragment;

    public MerchantRefreshListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Refresh restarts at page 1 and clears the last-page flag so load-more works again.
        // ticketListRefresh makes the loader replace rather than append.
        TabJingCaiFragment.setMerchantPage(this.fragment, 1);
        TabJingCaiFragment.setMerchantLastPage(this.fragment, false);
        this.fragment.ticketListRefresh = true;
        TabJingCaiFragment.loadMerchants(this.fragment, TabJingCaiFragment.getDistrictName(this.fragment), TabJingCaiFragment.getSubDistrictName(this.fragment), "", "");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        // Past the last page no request is made and both spinners are closed directly.
        if (!TabJingCaiFragment.isMerchantLastPage(this.fragment)) {
            TabJingCaiFragment.setMerchantPage(this.fragment, TabJingCaiFragment.getMerchantPage(this.fragment) + 1);
            this.fragment.ticketListRefresh = false;
            TabJingCaiFragment.loadMerchants(this.fragment, TabJingCaiFragment.getDistrictName(this.fragment), TabJingCaiFragment.getSubDistrictName(this.fragment), "", "");
        } else {
            TabJingCaiFragment.getMerchantRefreshLayout(this.fragment).refreshFinish(PullToRefreshLayout.NO_MORE);
            TabJingCaiFragment.getMerchantRefreshLayout(this.fragment).loadmoreFinish(PullToRefreshLayout.NO_MORE);
        }
    }
}
