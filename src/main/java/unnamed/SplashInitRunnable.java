/*
 * Runnable that starts the splash countdown, so the start can be posted to a handler or delayed.
 */
package unnamed;

import com.galdedex.kids.activity.SplashActivity;

public class SplashInitRunnable
implements Runnable {
   final SplashActivity activity;

   public SplashInitRunnable(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   public void run() {
      SplashActivity.callStartCountdown(this.activity);
   }
}
