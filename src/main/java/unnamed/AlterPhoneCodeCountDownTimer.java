/*
 * A CountDownTimer tied to the change-phone screen: each tick writes the whole seconds left into
 * the captcha button, and the finish clears the screen's counting flag, re-enables the button and
 * restores its label. Ticks begin only once start() is called, and the interval given to the
 * constructor sets how often the label changes.
 */
package unnamed;

import android.os.CountDownTimer;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.AlterPhoneNumActivity;

/**
 * Counts down until the captcha can be requested again.
 */
public class AlterPhoneCodeCountDownTimer extends CountDownTimer {
    final AlterPhoneNumActivity activity;

    public AlterPhoneCodeCountDownTimer(final AlterPhoneNumActivity activity, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        // Works on the activity's button through static accessors and keeps no view of its own.
        this.activity = activity;
    }

    @Override
    public void onTick(final long timeLeft) {
        // Integer division truncates, so 59999 ms left shows 59.
        AlterPhoneNumActivity.getGetCaptcha(activity).setText((timeLeft / 1000) + "秒后重取");
    }

    @Override
    public void onFinish() {
        // The flag is cleared before the button is re-enabled, so the state already agrees when it
        // becomes clickable.
        AlterPhoneNumActivity.setCountingDown(activity, false);
        AlterPhoneNumActivity.getGetCaptcha(activity).setEnabled(true);
        AlterPhoneNumActivity.getGetCaptcha(activity).setText(activity.getString(R.string.login_get_captcha));
    }
}
