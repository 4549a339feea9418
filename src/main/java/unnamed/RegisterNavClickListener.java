/*
 * Passes the tap on to LoginActivity.openRegisterFrom with the login screen it was built for. The
 * listener keeps no other state.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.LoginActivity;

/**
 * The login screen's "注册" title button: opens the register screen.
 */
public class RegisterNavClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public RegisterNavClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		LoginActivity.openRegisterFrom(activity);
	}
}
