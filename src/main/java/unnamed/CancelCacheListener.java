/*
 * The activity argument is not kept. onClick only dismisses the dialog the button belongs to, and
 * CancelTemplateListener reuses this behaviour.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.SettingActivity;

/**
 * The cancel button of a settings confirm dialog: closes the dialog and changes nothing.
 */
public class CancelCacheListener implements DialogInterface.OnClickListener {
	public CancelCacheListener(SettingActivity activity) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
