/*
 * Refreshes the captcha button on the enter-phone screen after every edit of the watched field.
 * The other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdedex.kids.activity.EnterPhoneNumActivity;

public class CodeTextWatcher implements TextWatcher {
	final EnterPhoneNumActivity activity;

	public CodeTextWatcher(final EnterPhoneNumActivity activity) {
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
		// Called after the change is applied, so the activity reads the updated text.
		activity.updateCaptchaButton();
	}

}
