/*
 * Posted to run after the search screen shows, it asks the input method manager to show the
 * keyboard for the screen's search field.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.galdedex.kids.activity.SearchActivity;

/**
 * Opens the soft keyboard on the search box once the search screen is shown.
 */
public class ShowKeyboardRunnable implements Runnable {
	final SearchActivity activity;

	public ShowKeyboardRunnable(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 0 asks for the keyboard without forcing it. A request made before the field is
		// shown can be ignored.
		imm.showSoftInput(SearchActivity.getSearchName(activity), 0);
	}
}
