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
      intent.addFlags(536870912);
      this.activity.startActivity(intent);
      this.activity.finish();
   }
}
