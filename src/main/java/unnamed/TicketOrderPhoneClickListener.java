/*
 * Click listener that opens the phone entry screen for a result, so the number entered there comes
 * back to the ticket order form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.EnterPhoneNumActivity;
import com.galdedex.kids.activity.SubmitOrderBuyTicketActivity;

/**
 * Opens the phone screen for the ticket order's contact number. The number comes back on request
 * 106 with the extra "newPhone".
 */
public class TicketOrderPhoneClickListener implements View.OnClickListener {
	final SubmitOrderBuyTicketActivity activity;

	public TicketOrderPhoneClickListener(SubmitOrderBuyTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, EnterPhoneNumActivity.class), 106);
		// This replaces the default transition with the two push animations, and it must come
		// right after the start call to take effect.
		activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
	}
}
