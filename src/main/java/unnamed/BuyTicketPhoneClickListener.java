/*
 * Maps the tapped position to the activity's phoneOptions list and opens the dialer with that
 * number filled in. ACTION_DIAL only fills in the number and does not place the call. The chooser
 * dialog is then closed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.OrderDetailsBuyTicketActivity;

/**
 * Opens the dialer for the number tapped in the ticket order's phone chooser.
 */
public class BuyTicketPhoneClickListener implements AdapterView.OnItemClickListener {
	final OrderDetailsBuyTicketActivity activity;

	public BuyTicketPhoneClickListener(OrderDetailsBuyTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position must index phoneOptions, so the chooser has to list the same entries in the
		// same order.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneOptions.get(position))));
		OrderDetailsBuyTicketActivity.getDialog(activity).dismiss();
	}
}
