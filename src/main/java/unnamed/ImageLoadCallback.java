package unnamed;

import com.galdedex.kids.activity.SplashActivity;
import com.squareup.picasso.Callback;

public class ImageLoadCallback
implements Callback {
   final SplashActivity activity;

   public ImageLoadCallback(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   public void onError() {
      SplashActivity.getGif(this.activity).setVisibility(8);
      SplashActivity.getGif(this.activity).freeResource();
      SplashActivity.getGif(this.activity).isRun = false;
   }

   public void onSuccess() {
      SplashActivity.setDelayPassed(this.activity, true);
      SplashActivity.getTvJump(this.activity).setVisibility(0);
      SplashActivity.getAdImage(this.activity).bringToFront();
      SplashActivity.getTvJump(this.activity).bringToFront();
      SplashActivity.runStartCountdown(this.activity);
      SplashActivity.getGif(this.activity).setVisibility(8);
      SplashActivity.getGif(this.activity).freeResource();
      SplashActivity.getGif(this.activity).isRun = false;
   }
}
