/*
 * Reuses RegisterTelTextWatcher unchanged, so edits to the code field also call
 * RegisterActivity.updateButtons.
 */
package unnamed;

import com.galdedex.kids.activity.RegisterActivity;

/**
 * Re-checks the register screen's buttons after each edit of the code field.
 */
public class RegisterCaptchaTextWatcher extends RegisterTelTextWatcher {

	public RegisterCaptchaTextWatcher(final RegisterActivity activity) {
		super(activity);
	}
}
