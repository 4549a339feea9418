/*
 * Works for either LoginActivity or LoginYylActivity; any other BaseActivity fails the cast in
 * getCaptchaButton. onTick writes the whole seconds left on the button. onFinish clears the
 * screen's counting-down flag, enables the button again and restores its label.
 */
package unnamed;

import android.os.CountDownTimer;
import android.widget.Button;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.LoginYylActivity;

/**
 * Counts down on the captcha button of the login screen or of the partner login screen until a
 * new code can be requested.
 */
public class CaptchaCountDownTimer extends CountDownTimer {
    final BaseActivity activity;

    public CaptchaCountDownTimer(final BaseActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    /**
     * Looks the button up on the activity every time rather than keeping a reference.
     */
    private Button getCaptchaButton() {
        if (activity instanceof LoginActivity) {
            return LoginActivity.getCaptchaButton((LoginActivity) activity);
        }
        return LoginYylActivity.getGetCaptcha((LoginYylActivity) activity);
    }

    @Override
    public void onTick(final long timeLeft) {
        // Integer division rounds down, so 59999 ms left shows as 59.
        getCaptchaButton().setText((timeLeft / 1000) + "秒后重取");
    }

    @Override
    public void onFinish() {
        if (activity instanceof LoginActivity) {
            LoginActivity.setCountingDown((LoginActivity) activity, false);
        } else {
            LoginYylActivity.setCountingDown((LoginYylActivity) activity, false);
        }
        // Only onFinish enables the button; the ticks change just its text.
        getCaptchaButton().setEnabled(true);
        getCaptchaButton().setText(activity.getString(R.string.login_get_captcha));
    }
}
