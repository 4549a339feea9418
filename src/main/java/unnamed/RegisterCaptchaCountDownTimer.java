/*
 * Drives the register screen's wait before a new code can be requested. Each tick writes the
 * remaining whole seconds on the captcha button. The finish clears the screen's time flag, enables
 * the button again and restores its label.
 */
package unnamed;

import android.os.CountDownTimer;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.RegisterActivity;

/**
 * Counts down on the register screen's captcha button until a new code can be requested.
 */
public class RegisterCaptchaCountDownTimer extends CountDownTimer {
    final RegisterActivity activity;

    public RegisterCaptchaCountDownTimer(final RegisterActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(final long timeLeft) {
        // Integer division drops the fraction: with 59600 ms left, the button shows 59.
        RegisterActivity.getCaptchaButton(activity).setText((timeLeft / 1000) + "秒后重取");
    }

    @Override
    public void onFinish() {
        RegisterActivity.setTimeFlag(activity, false);
        RegisterActivity.getCaptchaButton(activity).setEnabled(true);
        RegisterActivity.getCaptchaButton(activity).setText(activity.getString(R.string.login_get_captcha));
    }
}
