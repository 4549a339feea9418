/*
 * A dialog button handler that dismisses whichever dialog calls it.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * Closes the "nickname already taken" notice.
 */
public class NicknameTakenOkListener implements DialogInterface.OnClickListener {
	/**
	 * The task argument is not stored.
	 */
	NicknameTakenOkListener(final NicknameUpdateTask task) {
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		dialog.dismiss();
	}
}
