/*
 * Writes each switch change straight to the app's preferences; the constructor takes the settings
 * activity but keeps nothing from it.
 */
package unnamed;

import android.widget.CompoundButton;

import com.galdedex.kids.activity.SettingActivity;
import com.galdedex.kids.util.LePreference;

/**
 * Saves the inner-IP switch under "connectinnerip", the key the settings screen restores it from.
 */
public class InnerIpCheckedListener implements CompoundButton.OnCheckedChangeListener {
	public InnerIpCheckedListener(SettingActivity activity) {
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Saved on every toggle rather than when the screen pauses.
		LePreference.getInstanceWithAppContext().save("connectinnerip", isChecked);
	}
}
