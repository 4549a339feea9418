/*
 * Holds any Activity so both screens can share one listener.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.AlterPhoneNumActivity;

/**
 * Opens the change-phone screen (new number and SMS code) from the profile or the basic-info form.
 * The new number comes back on request 106 with the extra "newPhone".
 */
public class ChangePhoneClickListener implements View.OnClickListener {
	final Activity activity;

	public ChangePhoneClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The result comes back to the activity that opened the screen, which must handle request
		// code 106.
		activity.startActivityForResult(new Intent(activity, AlterPhoneNumActivity.class), 106);
	}
}
