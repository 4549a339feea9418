/*
 * Pages the fragment's merchant list in response to pull-to-refresh gestures. Each callback sets
 * the fragment's page number and its replace-or-append flag before calling loadFilteredTickets
 * with the current district and category filters, so the load runs with the new values.
 */
package unnamed;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

/**
 * Both callbacks page through merchants, filtered by the current district and category names.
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
        TabJingCaiFragment.setTicketPage(this.fragment, 1);
        TabJingCaiFragment.setTicketsFinished(this.fragment, false);
        this.fragment.ticketListRefresh = true;
        TabJingCaiFragment.loadFilteredTickets(this.fragment, TabJingCaiFragment.getDistrictFilter(this.fragment), TabJingCaiFragment.getCategoryFilter(this.fragment), "", "");
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        // Past the last page no request is made and both spinners are closed directly.
        if (!TabJingCaiFragment.isTicketsFinished(this.fragment)) {
            // The page goes up by one for each load-more; after a refresh at page 1, the next
            // request asks for page 2.
            TabJingCaiFragment.setTicketPage(this.fragment, TabJingCaiFragment.getTicketPage(this.fragment) + 1);
            this.fragment.ticketListRefresh = false;
            TabJingCaiFragment.loadFilteredTickets(this.fragment, TabJingCaiFragment.getDistrictFilter(this.fragment), TabJingCaiFragment.getCategoryFilter(this.fragment), "", "");
        } else {
            // Both finish calls are made so that whichever spinner is showing closes in the
            // no-more state.
            TabJingCaiFragment.getTicketRefresh(this.fragment).refreshFinish(PullToRefreshLayout.NO_MORE);
            TabJingCaiFragment.getTicketRefresh(this.fragment).loadmoreFinish(PullToRefreshLayout.NO_MORE);
        }
    }
}
