/*
 * Polls the app's ready flag once per second on the splash screen's handler. While the flag is
 * false the runnable reposts itself; once the flag is true it shows the ad image and posts nothing
 * more.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.SplashActivity;

public class WaitForReadyRunnable
implements Runnable {
   final SplashActivity activity;

   public WaitForReadyRunnable(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   public void run() {
      if(EtvKidsApp.getInstance().ready) {
         SplashActivity.callShowAdImage(this.activity);
      } else {
         SplashActivity.getHandler(this.activity).postDelayed(this, 1000L);
      }
   }
}
