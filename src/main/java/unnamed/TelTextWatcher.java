package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.LoginYylActivity;

/**
 * Keeps the buttons of the login screens in step with the phone field after every edit.
 */
public class TelTextWatcher implements TextWatcher {
	final LoginActivity loginActivity;
	final LoginYylActivity loginYylActivity;

	public TelTextWatcher(LoginActivity activity) {
		this.loginActivity = activity;
		this.loginYylActivity = null;
	}

	public TelTextWatcher(LoginYylActivity activity) {
		this.loginActivity = null;
		this.loginYylActivity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (loginActivity != null) {
			LoginActivity.updateState(loginActivity);
		} else {
			LoginYylActivity.refreshLoginState(loginYylActivity);
		}
	}
}
