/*
 * Handles a tap in the merchant's ticket list by opening the package detail screen with the id of
 * the ticket at the tapped position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.activity.MerchantPackageDetailActivity;
import com.galdedex.kids.model.EActivityDetail;

/**
 * Opens the ticket package tapped in the merchant's ticket list.
 */
public class TicketItemClickListener implements AdapterView.OnItemClickListener {
	final MerchantDetailActivity activity;

	public TicketItemClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes the screen's full ticket list, so the list view must show those
		// tickets from the first one on, in the same order.
		intent.putExtra("id", ((EActivityDetail) MerchantDetailActivity.getAllTickets(activity).get(position)).id);
		intent.setClass(activity, MerchantPackageDetailActivity.class);
		activity.startActivity(intent);
	}
}
