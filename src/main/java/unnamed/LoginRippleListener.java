/*
 * Checks the phone and code fields of whichever login screen it was built with. The phone is
 * checked first, and it stops at the first failure. The screen type is chosen with instanceof:
 * anything that is not a LoginActivity is cast to LoginYylActivity, so the listener must be given
 * one of these two.
 */
package unnamed;

import com.andexert.library.RippleView;
import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.LoginYylActivity;

/**
 * Runs when the ripple of the login button ends. A phone number or a code that is not valid
 * shakes its row with a hint. On the partner login screen a valid pair logs in; the login screen
 * logs in from its own button click.
 */
public class LoginRippleListener implements RippleView.OnRippleCompleteListener {
	final BaseActivity activity;

	public LoginRippleListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(RippleView rippleView) {
		if (activity instanceof LoginActivity) {
			LoginActivity a = (LoginActivity) activity;
			String tel = LoginActivity.getTelInput(a).getText().toString().trim();
			// Spaces are removed anywhere in the code, while the phone is only trimmed at its
			// ends. A code typed as "123 456" therefore counts as 6 characters.
			String captcha = LoginActivity.getCaptchaInput(a).getText().toString().replaceAll(" ", "");
			if (!LoginActivity.getStringMatcher(a).ifMatchPhoneFormat(tel)) {
				LoginActivity.getTelephoneLayout(a).startAnimation(LoginActivity.getAnimation(a));
				a.showAlert("请输入正确的手机号码！");
			} else if (captcha.length() < 6) {
				// Only the length is checked, so any 6 or more characters pass, whether or not
				// they are digits.
				LoginActivity.getPasswordLayout(a).startAnimation(LoginActivity.getAnimation(a));
				a.showAlert("请输入正确的验证码！");
			}
		} else {
			LoginYylActivity a = (LoginYylActivity) activity;
			String tel = LoginYylActivity.getInputTel(a).getText().toString().trim();
			String captcha = LoginYylActivity.getInputCaptcha(a).getText().toString().replaceAll(" ", "");
			if (!LoginYylActivity.getStringInfoMatch(a).ifMatchPhoneFormat(tel)) {
				LoginYylActivity.getTelephoneNumberLayout(a).startAnimation(LoginYylActivity.getAnimation(a));
				a.showAlert("请输入正确的手机号码！");
			} else if (captcha.length() < 6) {
				LoginYylActivity.getPasswordLayout(a).startAnimation(LoginYylActivity.getAnimation(a));
				a.showAlert("请输入正确的验证码！");
			} else {
				LoginYylActivity.performLogin(a);
			}
		}
	}
}
