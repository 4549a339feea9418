/*
 * Item click handler for the contact phone list. It builds a tel: URI from the tapped number,
 * starts the dialer, then dismisses the activity's dialog if one is held.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.MerchantPackageDetailActivity;

/**
 * Opens the dialer for the tapped number. position indexes contactPhoneList, so it must match the
 * adapter's rows.
 */
public class PackagePhoneDialClickListener implements AdapterView.OnItemClickListener {
	final MerchantPackageDetailActivity activity;

	public PackagePhoneDialClickListener(MerchantPackageDetailActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
		// ACTION_DIAL only fills in the number in the dialer; it places no call.
		Intent myIntentDial = new Intent(Intent.ACTION_DIAL,  
                Uri.parse("tel:"+activity.contactPhoneList.get(position)));
		// The number is appended as it is, so "tel:" followed by the stored digits forms the URI.
		activity.startActivity(myIntentDial);
		// The dialog is closed after the dialer starts.
		if(MerchantPackageDetailActivity.getDialog(activity)!=null){
			// The dialog is read from the activity each time and may be null, which is why it is
			// checked first.
			MerchantPackageDetailActivity.getDialog(activity).dismiss();
		}
	}

}
