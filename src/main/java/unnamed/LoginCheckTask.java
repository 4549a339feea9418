/*
 * A TimerTask that runs on the timer's thread. Its only work is to post
 * RegisterActivity.redirectIfLoggedIn to the activity's UI thread, because screen work belongs on
 * that thread.
 */
package unnamed;

import com.galdedex.kids.activity.RegisterActivity;

import java.util.TimerTask;

/**
 * Checks, shortly after the register screen opens, whether the user is already logged in, and
 * if so leaves for the screen that follows a login. The timer thread hands the work to the UI
 * thread.
 */
public class LoginCheckTask extends TimerTask {
	final RegisterActivity activity;

	public LoginCheckTask(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				RegisterActivity.redirectIfLoggedIn(activity);
			}
		});
	}
}
