/*
 * Dismisses the dialog, then passes the folder from FileManager.getSaveFilePath to
 * SettingActivity.runDeleteMediaFiles. The alert is shown as soon as that call returns.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.SettingActivity;
import com.galdedex.kids.util.FileManager;

import java.io.File;

/**
 * The confirm button of the clear-media-templates dialog: deletes the downloaded video, audio and
 * lyric files under the app's save folder.
 */
public class ConfirmTemplateListener implements DialogInterface.OnClickListener {
	final SettingActivity activity;

	public ConfirmTemplateListener(SettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		SettingActivity.runDeleteMediaFiles(activity, new File(FileManager.getSaveFilePath()));
		activity.showAlert("影音模板已清除");
	}
}
