/*
 * The dialog is closed first, then runClearCacheTask starts the clear, so the dialog is already
 * gone when the work begins.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.SettingActivity;

/**
 * The confirm button of the clear-cache dialog: closes it and clears the cache.
 */
public class ConfirmCacheListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	public ConfirmCacheListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SettingActivity.runClearCacheTask(activity);
	}
}
