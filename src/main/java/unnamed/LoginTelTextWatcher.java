/*
 * Only afterTextChanged acts; the other two callbacks are empty. The refresh method is chosen with
 * instanceof, so an activity that is not a LoginActivity must be a LoginYylActivity for the cast
 * to hold.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.LoginYylActivity;

/**
 * Keeps the buttons of the login screen or of the partner login screen in step with the phone
 * field after every edit.
 */
public class LoginTelTextWatcher implements TextWatcher {
	final BaseActivity activity;

	public LoginTelTextWatcher(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// This runs after every change to the field, including changes made by setText in code.
		if (activity instanceof LoginActivity) {
			LoginActivity.updateState((LoginActivity) activity);
		} else {
			LoginYylActivity.refreshLoginState((LoginYylActivity) activity);
		}
	}
}
