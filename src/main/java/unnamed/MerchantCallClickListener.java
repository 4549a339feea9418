/*
 * Handles a merchant's call button by splitting merchant_tel on single spaces into the adapter's
 * phoneNumbers, then either dialing directly or opening the chooser.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.galdedex.kids.model.AlliesMerchantItem;
import com.galdedex.kids.util.Tools;

class MerchantCallClickListener implements View.OnClickListener {
	
	final AlliesMerchantAdapter adapter;
	private final AlliesMerchantItem merchant;

	MerchantCallClickListener(AlliesMerchantAdapter adapter, AlliesMerchantItem merchant) {
		this.adapter = adapter;
		this.merchant = merchant;
	}

	@Override
	public void onClick(View v) {
		if (merchant != null && Tools.isNotEmpty(merchant.merchant_tel) ) {
			adapter.phoneNumbers = merchant.merchant_tel.split(" ");
			if (adapter.phoneNumbers != null) {
				// "111 222" splits into two entries and opens showPhoneDialog. "111" alone goes
				// straight to ACTION_DIAL, which opens the dialer with the number filled in but
				// does not place the call.
				if (adapter.phoneNumbers.length > 1){
					adapter.showPhoneDialog();
				}
				else{
					Intent intent = new Intent(
							Intent.ACTION_DIAL,
							Uri.parse("tel:" + adapter.phoneNumbers[0]));
					adapter.activity.startActivity(intent);
				}
			}
		}
	}

}
