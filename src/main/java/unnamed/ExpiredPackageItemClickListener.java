/*
 * Opens MerchantDetailActivity for the tapped row of the expired-package list, passing that row's
 * ticket id as the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.activity.MerchantPackageExpiredActivity;
import com.galdedex.kids.model.MerchantTicketDetail;

public class ExpiredPackageItemClickListener implements AdapterView.OnItemClickListener{
	final MerchantPackageExpiredActivity activity;

	public ExpiredPackageItemClickListener(MerchantPackageExpiredActivity merchantPackageExpiredActivity) {
		this.activity=merchantPackageExpiredActivity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		Intent i = new Intent();
		// The adapter position indexes getDisplayTickets directly, with no bounds check, so that
		// list must line up with the rows shown.
		i.putExtra("id", ((MerchantTicketDetail) MerchantPackageExpiredActivity.getDisplayTickets(activity).get(position)).id);
		i.setClass(activity, MerchantDetailActivity.class);
		activity.startActivity(i);
		
	}
}
