/*
 * Starts the merchant list over from its first page once a RippleView's ripple animation
 * completes.
 */
package unnamed;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.andexert.library.RippleView;

public class FirstPageRippleListener implements RippleView.OnRippleCompleteListener {
    final TabJingCaiFragment fragment;

    public FirstPageRippleListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView view) {
        // Reloads merchants from page 1. ticketListRefresh makes the result replace the current
        // list.
        TabJingCaiFragment.setTicketPage(this.fragment, 1);
        this.fragment.ticketListRefresh = true;
        // Page and refresh flag are set before the load so both are in place when it starts.
        TabJingCaiFragment.loadTickets(this.fragment);
    }
}
