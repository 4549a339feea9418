/*
 * Fragment pager adapter that builds one welcome page fragment per image resource id; the page
 * count is the array length.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.galdedex.kids.activity.ProductTourActivity;
import com.galdedex.kids.fragment.WelcomePageFragment;

/**
 * One guide page per image of the product tour, in the given order.
 */
public class TourPagerAdapter extends FragmentPagerAdapter {
	/**
	 * The array is kept as given, so its order is the page order and its length sets the last page
	 * the tour listener checks.
	 */
	private final int[] imageResIds;

	public TourPagerAdapter(ProductTourActivity activity, FragmentManager fm, int[] imageResIds) {
		super(fm);
		this.imageResIds = imageResIds;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentPagerAdapter calls this only when no fragment exists yet for the position.
		return WelcomePageFragment.newInstance(imageResIds[position]);
	}

	@Override
	public int getCount() {
		return imageResIds.length;
	}
}
