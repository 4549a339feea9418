/*
 * Implements only afterTextChanged, which calls RegisterActivity.updateButtons once each edit is
 * applied, so the check sees the field's final text. The other two callbacks are left empty.
 * RegisterCaptchaTextWatcher reuses this class for the code field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdedex.kids.activity.RegisterActivity;

/**
 * Keeps the register screen's buttons in step with the phone field after every edit.
 */
public class RegisterTelTextWatcher implements TextWatcher {
	final RegisterActivity activity;

	public RegisterTelTextWatcher(RegisterActivity activity) {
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
		RegisterActivity.updateButtons(activity);
	}
}
