/*
 * Clears MainActivity's exitPending flag when run; whoever posts it chooses the delay.
 */
package unnamed;

import com.galdedex.kids.activity.MainActivity;

/**
 * Ends the one-second window in which a second Back exits the app.
 */
public class ExitResetRunnable implements Runnable {
	final MainActivity activity;

	public ExitResetRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.exitPending = false;
	}
}
