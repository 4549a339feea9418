/*
 * Reads the phone field, trimmed, and checks it with the screen's phone-format matcher. A bad
 * number plays the screen's animation on the phone row and shows an alert, and nothing is sent. A
 * good number goes to the screen's captcha sender.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.LoginYylActivity;

/**
 * The partner login screen's 获取验证码 button: a bad phone number shakes the phone row, a good one
 * asks the server to send the SMS code; the countdown starts once it is sent.
 */
public class YylCaptchaClickListener implements View.OnClickListener {
	final LoginYylActivity activity;

	public YylCaptchaClickListener(LoginYylActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Trimming lets stray spaces at either end pass the check, but spaces inside the number
		// still count against it.
		String tel = LoginYylActivity.getInputTel(activity).getText().toString().trim();
		if (!LoginYylActivity.getStringInfoMatch(activity).ifMatchPhoneFormat(tel)) {
			LoginYylActivity.getTelephoneNumberLayout(activity).startAnimation(LoginYylActivity.getAnimation(activity));
			activity.showAlert("请输入正确的手机号码！");
		} else {
			LoginYylActivity.sendCaptcha(activity, tel);
		}
	}
}
