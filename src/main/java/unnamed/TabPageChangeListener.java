/*
 * Pager listener of the main screen. On each page selection it has the main screen check the
 * matching bottom tab, and it ignores scroll progress and scroll state.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.galdedex.kids.activity.MainActivity;

/**
 * Keeps the bottom radio buttons on the page the main pager shows.
 */
public class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

	public TabPageChangeListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The position is passed on unchanged, so the page order must match the tab order 0, 1, 2
		// that the tab listener uses.
		MainActivity.checkTab(activity, position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
