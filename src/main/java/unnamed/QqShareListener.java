/*
 * Relays the outcome of a share to the share window: completion finishes the window whatever the
 * response holds, and an error shows the given message.
 */
package unnamed;

import com.galdedex.kids.activity.SharePopupWindow;

/**
 * Told how a QQ share ended. The share screen closes once the share is handed on, and stays open
 * with a message on an error.
 */
public class QqShareListener {
	final SharePopupWindow activity;

	public QqShareListener(SharePopupWindow activity) {
		this.activity = activity;
	}

	public void onComplete(Object response) {
		activity.finish();
	}

	public void onError(String errorMessage) {
		activity.showAlert(errorMessage);
	}
}
