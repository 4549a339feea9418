/*
 * Sends the splash screen to login. It clears the checking-login flag, starts LoginActivity with
 * SINGLE_TOP so an instance already on top is reused, and finishes the splash screen so Back
 * cannot return to it.
 */
package unnamed;

import android.content.Intent;

import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.SplashActivity;

public class GoToLoginRunnable
implements Runnable {
   final SplashActivity activity;

   public GoToLoginRunnable(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   public void run() {
      SplashActivity.setCheckingLogin(this.activity, false);
      Intent intent = new Intent(this.activity, LoginActivity.class);
      intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}
