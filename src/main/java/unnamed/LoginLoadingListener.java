/*
 * Links the loading dialog's cancel callback to BaseActivity.dismissLoadingDialog. It keeps the
 * activity and nothing else.
 */
package unnamed;

import com.galdedex.kids.activity.BaseActivity;

/**
 * Told when the user cancels the "正在登录..." dialog of a login screen. The dialog has already
 * cancelled the login task; the screen drops the dialog so the next login shows a fresh one.
 */
public class LoginLoadingListener implements LoadingCancelListener {
	final BaseActivity activity;

	public LoginLoadingListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		// Closing the dialog here is the listener's only effect.
		activity.dismissLoadingDialog();
	}
}
