package unnamed;

import com.galdedex.kids.activity.LoginYylActivity;

/**
 * Told when the user cancels the "正在登录..." dialog of the partner login screen. The dialog has already
 * cancelled the login task; the screen drops the dialog so the next login shows a fresh one.
 */
public class LoginProgressListener implements LoadingCancelListener {
	final LoginYylActivity activity;

	public LoginProgressListener(LoginYylActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.dismissLoadingDialog();
	}
}
