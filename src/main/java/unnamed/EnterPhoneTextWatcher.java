/*
 * A text watcher whose only job is to have the phone entry activity recompute its captcha button
 * after each change; the other two callbacks do nothing.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdedex.kids.activity.EnterPhoneNumActivity;

/**
 * Keeps the captcha button state in step with the phone field by re-checking it after every edit.
 */
public class EnterPhoneTextWatcher implements TextWatcher {
	final EnterPhoneNumActivity activity;

	public EnterPhoneTextWatcher(final EnterPhoneNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	/**
	 * Only the after-edit callback is used, so the text seen is always final.
	 */
	@Override
	public void afterTextChanged(Editable editable) {
		// Runs after every change to the field, including ones made by setText.
		activity.updateCaptchaButton();
	}

}
