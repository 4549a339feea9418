/*
 * Splash click handler that starts a login check only when none is running, so repeated taps
 * cannot start overlapping checks.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.SplashActivity;

public class SplashClickListener
implements View.OnClickListener {
   final SplashActivity activity;

   public SplashClickListener(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   public void onClick(View view) {
      if(!SplashActivity.isCheckingLogin(this.activity)) {
         SplashActivity.callCheckLogin(this.activity);
      }
   }
}
