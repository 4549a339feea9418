/*
 * All behaviour comes from LoginTelTextWatcher; this type only lets the code field have its own
 * watcher instance.
 */
package unnamed;

import com.galdedex.kids.activity.BaseActivity;

/**
 * Re-checks the login buttons after each edit of the code field, on the login screen or on the
 * partner login screen.
 */
public class CaptchaTextWatcher extends LoginTelTextWatcher {

	public CaptchaTextWatcher(final BaseActivity activity) {
		super(activity);
	}
}
