package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.SubmitOrderBuyTicketActivity;

/**
 * The cancel button of the ticket order's merchant chooser: closes the chooser.
 */
public class MerchantCancelListener implements DialogInterface.OnClickListener {
	final SubmitOrderBuyTicketActivity activity;

	public MerchantCancelListener(SubmitOrderBuyTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
