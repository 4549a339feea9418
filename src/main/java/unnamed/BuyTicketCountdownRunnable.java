/*
 * Each run reads the stored seconds, lowers the value by one, stores it and updates the prompt.
 * While time remains, it reposts itself on the activity's handler after 1000 ms.
 */
package unnamed;

import com.galdedex.kids.activity.OrderDetailsBuyTicketActivity;

/**
 * Counts down the time left to pay an unpaid ticket order, once a second, and shows it as mm:ss.
 */
public class BuyTicketCountdownRunnable implements Runnable {
	final OrderDetailsBuyTicketActivity activity;

	public BuyTicketCountdownRunnable(OrderDetailsBuyTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		long seconds = OrderDetailsBuyTicketActivity.getCountdownSeconds(activity) - 1;
		// Clamped at zero so the prompt never shows a negative time.
		if (seconds < 0) {
			seconds = 0;
		}
		OrderDetailsBuyTicketActivity.setCountdownSeconds(activity, seconds);
		// For example, 125 stored seconds become 124, which shows as 02:04.
		OrderDetailsBuyTicketActivity.getWaitPayPrompt(activity).setText(
				String.format("请在%02d:%02d内完成支付", seconds / 60, seconds % 60));
		// At zero the chain stops, because no further post is made.
		if (seconds > 0) {
			activity.handler.postDelayed(this, 1000);
		}
	}
}
