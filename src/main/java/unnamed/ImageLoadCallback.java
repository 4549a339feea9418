/*
 * Picasso callback for the splash ad image. On either outcome it hides the GIF view, frees its
 * resources and clears its isRun flag. Only on success does it mark the delay as passed, bring the
 * jump text in front of the ad image and start the countdown, so a failed load starts no countdown
 * from here.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.SplashActivity;
import com.squareup.picasso.Callback;

public class ImageLoadCallback
implements Callback {
   final SplashActivity activity;

   public ImageLoadCallback(SplashActivity splashActivity) {
      this.activity = splashActivity;
   }

   public void onError() {
      SplashActivity.getGif(this.activity).setVisibility(View.GONE);
      SplashActivity.getGif(this.activity).freeResource();
      SplashActivity.getGif(this.activity).isRun = false;
   }

   public void onSuccess() {
      SplashActivity.setDelayPassed(this.activity, true);
      SplashActivity.getTvJump(this.activity).setVisibility(View.VISIBLE);
      // The ad image is raised first and the jump text second, so the text ends up on top.
      SplashActivity.getAdImage(this.activity).bringToFront();
      SplashActivity.getTvJump(this.activity).bringToFront();
      SplashActivity.callStartCountdown(this.activity);
      SplashActivity.getGif(this.activity).setVisibility(View.GONE);
      SplashActivity.getGif(this.activity).freeResource();
      SplashActivity.getGif(this.activity).isRun = false;
   }
}
