/*
 * A TimerTask whose only job is to ask the input method service, from the UI thread, to show the
 * keyboard for LoginActivity's phone field.
 */
package unnamed;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.galdedex.kids.activity.LoginActivity;

import java.util.TimerTask;

/**
 * Opens the soft keyboard on the phone field once the login screen is shown. The timer thread
 * hands the work to the UI thread.
 */
public class LoginDelayedInputTask extends TimerTask {
	final LoginActivity activity;

	public LoginDelayedInputTask(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				// showSoftInput has no effect unless the view is shown and can take input, which
				// is why this runs from a timer after the screen opens.
				imm.showSoftInput(LoginActivity.getTelInput(activity), 0);
			}
		});
	}
}
