/*
 * Holds the activity so that the delayed run can call MainActivity.initialize on it. The delay is
 * set by whatever code posts this runnable.
 */
package unnamed;

import com.galdedex.kids.activity.MainActivity;

/**
 * Runs the main screen's deferred start-up work shortly after it is created.
 */
public class DelayedInitRunnable implements Runnable {
	final MainActivity activity;

	public DelayedInitRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		MainActivity.initialize(activity);
	}
}
