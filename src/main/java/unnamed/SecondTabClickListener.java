/*
 * Click listener that moves the given TabJingCaiFragment's ViewPager to page 1, the counterpart of
 * FirstTabClickListener for page 0.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.fragment.TabJingCaiFragment;

public class SecondTabClickListener implements View.OnClickListener {
    final TabJingCaiFragment fragment;

    public SecondTabClickListener(TabJingCaiFragment tabJingCaiFragment) {
        this.fragment = tabJingCaiFragment;
    }

    @Override
    public void onClick(View view) {
        TabJingCaiFragment.getViewPager(this.fragment).setCurrentItem(1);
    }
}
