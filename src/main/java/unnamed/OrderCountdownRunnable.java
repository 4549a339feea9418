/*
 * Runs on the activity's handler once a second while the countdown is positive. Each run shows the
 * remaining time, counts down by one and posts itself again.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.OrderDetailsActionActivity;

/**
 * Counts the payment deadline of an unpaid activity order down once a second in the prompt, and
 * hides the prompt when the time is up.
 */
public class OrderCountdownRunnable implements Runnable {
	final OrderDetailsActionActivity activity;

	public OrderCountdownRunnable(OrderDetailsActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long seconds = OrderDetailsActionActivity.getCountdown(activity);
		if (seconds > 0) {
			// The seconds are split into minutes and seconds, each padded to two digits, so 125
			// shows as "02:05".
			OrderDetailsActionActivity.getWait2PayPrompt(activity).setText(
					String.format("请在%02d:%02d内完成支付", seconds / 60, seconds % 60));
			OrderDetailsActionActivity.setCountdown(activity, seconds - 1);
			activity.handler.postDelayed(this, 1000);
		} else {
			// At zero the runnable does not post itself again, so the loop ends here.
			OrderDetailsActionActivity.getWait2PayPrompt(activity).setVisibility(View.GONE);
		}
	}
}
