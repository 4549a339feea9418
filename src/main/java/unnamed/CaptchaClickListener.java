/*
 * Reads and trims the phone field and validates it with the screen's matcher. Only a valid number
 * plays the button animation and is passed to sendCaptchaFrom; an invalid one gets an alert
 * instead.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.LoginActivity;

/**
 * The login screen's 获取验证码 button: checks the phone number, then asks the server to send the
 * SMS code; the countdown starts once it is sent.
 */
public class CaptchaClickListener implements View.OnClickListener {
	final LoginActivity activity;

	public CaptchaClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimmed so leading or trailing spaces do not fail the format check.
		String tel = LoginActivity.getTelInput(activity).getText().toString().trim();
		if (!LoginActivity.getStringMatcher(activity).ifMatchPhoneFormat(tel)) {
			activity.showAlert("请输入正确的手机号码！");
		} else {
			v.startAnimation(LoginActivity.getAnimation(activity));
			LoginActivity.sendCaptchaFrom(activity, tel);
		}
	}
}
