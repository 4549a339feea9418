/*
 * Counts down on the captcha button of the phone entry screen: it updates the label on each tick
 * and restores it when the time runs out. The activity's counting flag is cleared only in
 * onFinish.
 */
package unnamed;

import android.os.CountDownTimer;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.EnterPhoneNumActivity;

/**
 * Shows the captcha resend countdown.
 */
public class EnterPhoneCodeCountDownTimer extends CountDownTimer {
	final EnterPhoneNumActivity activity;

	public EnterPhoneCodeCountDownTimer(final EnterPhoneNumActivity activity, long millisInFuture, long countDownInterval) {
		// The owner must still start the timer; creating it shows nothing.
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	/**
	 * Integer division floors the value, so 59,400 ms shows 59.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		activity.getGetCaptcha().setText(millisUntilFinished / 1000 + "秒后重取");
	}

	/**
	 * Clears the counting flag and re-enables the button with its original label.
	 */
	@Override
	public void onFinish() {
		activity.setCountingDown(false);
		activity.getGetCaptcha().setEnabled(true);
		activity.getGetCaptcha().setText(activity.getString(R.string.login_get_captcha));
	}
}
