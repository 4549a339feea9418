/*
 * Decides what the splash screen does on launch: if the illustrated flag is not yet set, it sets
 * it and opens the product tour, so the tour is shown once; otherwise it runs the delayed login
 * check.
 */
package unnamed;

import com.galdedex.kids.activity.SplashActivity;

public class CheckLoginRunnable
implements Runnable {
   final SplashActivity activity;

   public CheckLoginRunnable(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   public void run() {
      if(!SplashActivity.callHasIllustrated(this.activity)) {
         SplashActivity.callMarkIllustrated(this.activity);
         SplashActivity.callGoToProductTour(this.activity);
      } else {
         SplashActivity.callCheckLoginDelayed(this.activity);
      }
   }
}
