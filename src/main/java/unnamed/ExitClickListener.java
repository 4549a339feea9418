/*
 * Passes the sign-out tap to the settings activity's static runClearLocalData and holds only the
 * activity reference.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.SettingActivity;

/**
 * The sign-out button of the settings screen: clears the member's local data and opens the login
 * screen.
 */
public class ExitClickListener implements View.OnClickListener {
	final SettingActivity activity;

	public ExitClickListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tapped view is not used.
		SettingActivity.runClearLocalData(activity);
	}
}
