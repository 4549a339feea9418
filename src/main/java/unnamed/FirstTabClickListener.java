/*
 * Click listener that moves the given TabJingCaiFragment's ViewPager to page 0;
 * SecondTabClickListener does the same for page 1.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.fragment.TabJingCaiFragment;

public class FirstTabClickListener implements View.OnClickListener {
    final TabJingCaiFragment fragment;

    public FirstTabClickListener(TabJingCaiFragment tabJingCaiFragment) {
        this.fragment = tabJingCaiFragment;
    }

    @Override
    public void onClick(View view) {
        TabJingCaiFragment.getViewPager(this.fragment).setCurrentItem(0);
    }
}
