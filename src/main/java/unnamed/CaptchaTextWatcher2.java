package unnamed;

import com.galdedex.kids.activity.RegisterActivity;

/**
 * Re-checks the register screen's buttons after each edit of the code field.
 */
public class CaptchaTextWatcher2 extends RegisterTelTextWatcher {

	public CaptchaTextWatcher2(final RegisterActivity activity) {
		super(activity);
	}
}
