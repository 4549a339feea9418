/*
 * Reuses AvatarDownloadTask's download and changes only the final step: the result is cast to
 * Bitmap and saved, the loading dialog is closed, and the splash screen navigates on.
 */
package unnamed;

import android.graphics.Bitmap;

import com.galdedex.kids.activity.SplashActivity;

/**
 * Downloads the signed-in member's avatar during auto-login and stores it like AvatarDownloadTask.
 * When it is done, the splash screen moves on to the screen that follows a login.
 */
public class AutoLoginAvatarDownloadTask extends AvatarDownloadTask {

	public AutoLoginAvatarDownloadTask(SplashActivity splashActivity) {
		super(splashActivity);
	}

	@Override
	protected void onPostExecute(Object object) {
		// Saved first, so the loading dialog stays up until the save returns and navigation starts
		// only after it.
		this.saveAvatar((Bitmap) object);
		this.activity.dismissLoadingDialog();
		SplashActivity.callNavigateAfterLogin(this.activity);
	}
}
