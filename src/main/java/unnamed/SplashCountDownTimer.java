/*
 * Countdown shown in the splash screen's jump text. Each tick displays the whole seconds left.
 * When it finishes, it clears the countdown-started flag and the text, then starts a login check
 * unless one is already running, using the same guard as SplashClickListener.
 */
package unnamed;

import android.os.CountDownTimer;

import com.galdedex.kids.activity.SplashActivity;

public class SplashCountDownTimer
extends CountDownTimer {
   final SplashActivity activity;

   public SplashCountDownTimer(SplashActivity splashActivity, long millisInFuture, long countDownInterval) {
      super(millisInFuture, countDownInterval);
      this.activity = splashActivity;
   }

   public void onFinish() {
      SplashActivity.setCountdownStarted(this.activity, false);
      SplashActivity.getTvJump(this.activity).setText("");
      if(!SplashActivity.isCheckingLogin(this.activity)) {
         SplashActivity.callCheckLogin(this.activity);
      }
   }

   public void onTick(long time) {
      // Integer division truncates, so 2900 ms left displays "2".
      SplashActivity.getTvJump(this.activity).setText((time / 1000L) + "");
   }
}
