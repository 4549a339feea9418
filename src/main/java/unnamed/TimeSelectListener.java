/*
 * Callback of the time dialog. It closes the dialog and writes the chosen text into the form's
 * time field.
 */
package unnamed;

import com.galdedex.kids.activity.SubmitOrderBuyTicketActivity;
import com.galdedex.kids.widget.CustomJiHePlaceDialog;

/**
 * Takes the time chosen in the ticket order's time chooser into the form.
 */
public class TimeSelectListener implements CustomJiHePlaceDialog.Builder.OnSelectPlace {
	final SubmitOrderBuyTicketActivity activity;

	public TimeSelectListener(SubmitOrderBuyTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSelectPlace(String place, CustomJiHePlaceDialog dialog) {
		dialog.dismiss();
		// SubmitTicketOrderTask later reads this text and sends it in product_options.
		SubmitOrderBuyTicketActivity.getTvTime(activity).setText(place);
	}
}
