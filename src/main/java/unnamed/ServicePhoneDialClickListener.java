/*
 * Handles a tap in the Settings phone chooser. The number at the tapped position of the screen's
 * phoneList goes to the dialer, and the chooser dialog is closed.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.SettingActivity;

/**
 * Opens the dialer with the tapped customer-service number, then closes the chooser.
 */
public class ServicePhoneDialClickListener implements AdapterView.OnItemClickListener {
	final SettingActivity activity;

	public ServicePhoneDialClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ACTION_DIAL only fills in the number in the dialer and the user still places the call.
		// The position must index phoneList, the same list the chooser shows.
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.phoneList.get(position))));
		SettingActivity.getDialog(activity).dismiss();
	}
}
