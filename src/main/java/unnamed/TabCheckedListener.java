/*
 * Maps the checked bottom radio button to a pager index and a page value. It moves the main pager
 * there and records the page in the main screen as both the selected and the current page.
 */
package unnamed;

import android.widget.RadioGroup;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.MainActivity;

/**
 * Switches the main pager to the tab whose radio button was checked.
 */
public class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final MainActivity activity;

	public TabCheckedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		int index;
		MainActivity.ENUM_PAGE page;
		// Buttons 1, 2 and 3 map to indices 0, 1 and 2; for example, main_radio_3 gives index 2
		// and PERSON_CENTER.
		switch (checkedId) {
		case R.id.main_radio_2:
			index = 1;
			page = MainActivity.ENUM_PAGE.TELL_STORY;
			break;
		case R.id.main_radio_3:
			index = 2;
			page = MainActivity.ENUM_PAGE.PERSON_CENTER;
			break;
		case R.id.main_radio_1:
			index = 0;
			page = MainActivity.ENUM_PAGE.HOME_PAGE;
			break;
		default:
			// Any other id, including -1 when the group is cleared, changes nothing.
			return;
		}
		// Passing false switches pages without the scroll animation.
		MainActivity.getViewPager(activity).setCurrentItem(index, false);
		MainActivity.setSelectedPage(activity, page);
		MainActivity.setCurrentPage(activity, page);
	}
}
