/*
 * Closes the merchant's ticket dialog, finds the tapped ticket by its list position and starts the
 * order form with that ticket, the merchant's category and the ticket id as extras.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.activity.SubmitOrderBuyTicketActivity;
import com.galdedex.kids.model.EActivityDetail;

/**
 * A ticket chosen in the merchant's buy dialog opens the order form for that ticket.
 */
public class DialogItemClickListener implements AdapterView.OnItemClickListener {
	final MerchantDetailActivity activity;

	public DialogItemClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		MerchantDetailActivity.getDialog(activity).dismiss();
		// The position indexes the activity's ticket list directly, so the dialog's rows must be
		// in the same order as that list.
		EActivityDetail ticket = (EActivityDetail) MerchantDetailActivity.getAllTickets(activity).get(position);
		Intent intent = new Intent();
		intent.putExtra("mEActivityDetail", ticket);
		// The merchant detail must already be loaded here, because its category is read without a
		// null check.
		intent.putExtra("category", MerchantDetailActivity.getMerchantDetail(activity).merchant_category);
		intent.putExtra("productid", ticket.id);
		intent.setClass(activity, SubmitOrderBuyTicketActivity.class);
		activity.startActivity(intent);
	}
}
