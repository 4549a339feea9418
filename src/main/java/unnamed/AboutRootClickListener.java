/*
 * Keeps its tally in the activity through static accessors rather than in this listener, and
 * resets it to 0 every time it reaches 10, so taps 10, 20, 30 and so on each flip the mode.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.SettingAboutActivity;
import com.galdedex.kids.util.EtvConfig;

/**
 * Counts taps on the about screen. Every tenth tap switches the debug mode, in which the about
 * screen also shows the build time.
 */
public class AboutRootClickListener implements View.OnClickListener {
	final SettingAboutActivity activity;

	public AboutRootClickListener(SettingAboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SettingAboutActivity.setCounter(activity, SettingAboutActivity.getCounter(activity) + 1);
		if (SettingAboutActivity.getCounter(activity) >= 10) {
			SettingAboutActivity.setCounter(activity, 0);
			// EtvConfig.DEBUG_MODE is a static flag, so the new value outlives this screen; the
			// alert reports the state just set.
			EtvConfig.DEBUG_MODE = !EtvConfig.DEBUG_MODE;
			activity.showAlert(EtvConfig.DEBUG_MODE ? "调试模式已打开" : "调试模式已关闭");
		}
	}
}
