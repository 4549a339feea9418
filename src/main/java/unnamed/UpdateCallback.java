/*
 * Callback of the update check started in Settings.
 */
package unnamed;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.galdedex.kids.activity.SettingActivity;

/**
 * Ends the update check started from Settings. The SDK offers a found update in its own dialog;
 * when the check ends the user is told that this version is the newest.
 */
public class UpdateCallback implements UICheckUpdateCallback {
	final SettingActivity activity;

	public UpdateCallback(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckComplete() {
		// The alert shows on every completion, with no test of whether an update was found.
		activity.showAlert("当前已是最新版本");
	}
}
