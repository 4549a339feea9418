/*
 * Copies each change of the float-window switch into the settings activity through its static
 * setter; nothing is written to storage here.
 */
package unnamed;

import android.widget.CompoundButton;

import com.galdedex.kids.activity.SettingActivity;

/**
 * Keeps the float-window switch in the screen's state; onPause saves it.
 */
public class FloatWindowCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final SettingActivity activity;

	public FloatWindowCheckedListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		SettingActivity.setFloatWindowVisible(activity, isChecked);
	}
}
