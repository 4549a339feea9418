/*
 * Dials the tapped number from the chooser, then closes the dialog. The row position indexes the
 * same selectedPhones list that the dialog rows display.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

class MerchantDialogItemClickListener implements AdapterView.OnItemClickListener {
	final AlliesMerchantAdapter adapter;
	
	MerchantDialogItemClickListener( AlliesMerchantAdapter adapter ) {
		this.adapter = adapter;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(
				Intent.ACTION_DIAL,
				Uri.parse("tel:" + adapter.selectedPhones.get(position)));
		adapter.activity.startActivity(intent);

		if (adapter.dialog != null)
			adapter.dialog.dismiss();
	}
}
