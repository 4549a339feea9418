/*
 * Splash step that checks connectivity. With a network it loads the user info. Without one it
 * opens MainActivity with the nonetwork extra set to true and CLEAR_TOP, which drops any
 * activities above an existing MainActivity; it then clears the checking-login flag and finishes
 * the splash screen.
 */
package unnamed;

import android.content.Intent;

import com.galdedex.kids.activity.MainActivity;
import com.galdedex.kids.activity.SplashActivity;
import com.galdedex.kids.util.Tools;

public class NetworkCheckRunnable
implements Runnable {
   final SplashActivity activity;

   public NetworkCheckRunnable(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   public void run() {
      if(Tools.isNetworkAvailable(this.activity)) {
         SplashActivity.callLoadUserInfo(this.activity);
      } else {
         Intent intent = new Intent(this.activity, MainActivity.class);
         intent.putExtra("nonetwork", true);
         intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
         this.activity.startActivity(intent);
         SplashActivity.setCheckingLogin(this.activity, false);
         this.activity.finish();
      }
   }
}
