package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.LoginYylActivity;

/**
 * Re-checks the login buttons after each edit of the code field, on the login screen or on the
 * partner login screen.
 */
public class CaptchaTextWatcher implements TextWatcher {
	final BaseActivity activity;

	public CaptchaTextWatcher(final LoginActivity activity) {
		this.activity = activity;
	}

	public CaptchaTextWatcher(final LoginYylActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		if (activity instanceof LoginActivity) {
			LoginActivity.updateState((LoginActivity) activity);
		} else {
			LoginYylActivity.refreshLoginState((LoginYylActivity) activity);
		}
	}

}
