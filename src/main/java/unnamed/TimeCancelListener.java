/*
 * Cancel button of the time chooser dialog. It closes the dialog without changing the form and
 * keeps no reference to the screen.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.SubmitOrderBuyTicketActivity;

/**
 * The cancel button of the ticket order's time chooser: closes the chooser.
 */
public class TimeCancelListener implements DialogInterface.OnClickListener {
	public TimeCancelListener(SubmitOrderBuyTicketActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
