/*
 * Pager listener of the product tour. Across scroll callbacks it tracks whether a drag began on
 * the last page and stayed there. When such a drag settles back on the last page, the user has
 * pulled past the end, so it opens the splash screen and finishes the tour.
 */
package unnamed;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.ProductTourActivity;
import com.galdedex.kids.activity.SplashActivity;

/**
 * Ends the product tour when the user swipes on past its last page: the splash screen is opened
 * as from the welcome page's skip, which leads on to login, and the tour closes.
 */
public class TourPageChangeListener implements ViewPager.OnPageChangeListener {
	final ProductTourActivity activity;
	/** Whether the drag under way began on the last page and has not moved towards the one before. */
	private boolean draggingPastEnd;

	public TourPageChangeListener(ProductTourActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// Any scroll report left of the last page clears the flag. For example, with 4 pages,
		// dragging from page 3 back toward page 2 reports position 2, so going back never ends the
		// tour.
		if (position < lastPage()) {
			draggingPastEnd = false;
		}
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.welcompager);
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			// The flag is set again on each new drag, so only a drag that begins on the last page
			// can end the tour.
			draggingPastEnd = pager.getCurrentItem() == lastPage();
		} else if (state == ViewPager.SCROLL_STATE_IDLE && draggingPastEnd && pager.getCurrentItem() == lastPage()) {
			// The flag is cleared first so a later idle report cannot open the splash screen a
			// second time.
			draggingPastEnd = false;
			Intent intent = new Intent(activity, SplashActivity.class);
			intent.putExtra("comefromwelcomepage", 1);
			activity.startActivity(intent);
			activity.finish();
		}
	}

	private int lastPage() {
		ViewPager pager = (ViewPager) activity.findViewById(R.id.welcompager);
		// This needs the adapter to be set already; with 0 pages it gives -1.
		return pager.getAdapter().getCount() - 1;
	}
}
