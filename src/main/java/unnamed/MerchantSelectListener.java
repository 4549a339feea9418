/*
 * Callback from CustomJiHePlaceDialog. It closes the dialog, then writes the chosen place name to
 * the activity's merchant text view.
 */
package unnamed;

import com.galdedex.kids.activity.SubmitOrderBuyTicketActivity;
import com.galdedex.kids.widget.CustomJiHePlaceDialog;

/**
 * Takes the merchant chosen in the ticket order's merchant chooser into the form.
 */
public class MerchantSelectListener implements CustomJiHePlaceDialog.Builder.OnSelectPlace {
	final SubmitOrderBuyTicketActivity activity;

	public MerchantSelectListener(SubmitOrderBuyTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectPlace(String place, CustomJiHePlaceDialog dialog) {
		dialog.dismiss();
		SubmitOrderBuyTicketActivity.getTvMerchant(activity).setText(place);
	}
}
