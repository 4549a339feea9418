/*
 * On click it reads the merchant's tickets and alerts and stops when there are none. Otherwise it
 * fills the activity's itemNames array and asks the activity to show the chooser.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.model.EActivityDetail;

import java.util.List;

/**
 * The merchant's buy button: lists the merchant's tickets by name in a chooser dialog, from which
 * DialogItemClickListener opens the order form of the chosen ticket.
 */
public class BuyClickListener implements View.OnClickListener {
	final MerchantDetailActivity activity;

	public BuyClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		List tickets = MerchantDetailActivity.getAllTickets(activity);
		if (tickets == null || tickets.isEmpty()) {
			activity.showAlert("暂无可购买的套票");
			return;
		}
		// itemNames is rebuilt on every click, index for index with the ticket list, so a dialog
		// position maps back to the same index in that list.
		activity.itemNames = new String[tickets.size()];
		for (int i = 0; i < tickets.size(); i++) {
			activity.itemNames[i] = ((EActivityDetail) tickets.get(i)).name;
		}
		activity.showTicketDialog();
	}
}
