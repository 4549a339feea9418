/*
 * When a RippleView's ripple finishes, reloads the activity list from page 1.
 */
package unnamed;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.andexert.library.RippleView;

public class ReloadRippleListener implements RippleView.OnRippleCompleteListener {
    final TabJingCaiFragment fragment;

    public ReloadRippleListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onComplete(RippleView view) {
        TabJingCaiFragment.setActionPage(this.fragment, 1);
        // Marks the load as a refresh before starting it, as FirstPageRippleListener does for
        // tickets.
        this.fragment.activityRefresh = true;
        TabJingCaiFragment.loadActions(this.fragment);
    }
}
