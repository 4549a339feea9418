/*
 * It takes any Activity, so one listener serves every screen with an avatar row; the calling
 * screen's onActivityResult handles the reply.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The avatar row of the profile screen and of the info forms: opens the image picker. The picked
 * image comes back on request 100 with the extra "image".
 */
public class ImageClickListener implements View.OnClickListener {
	final Activity activity;

	public ImageClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The tapped view is ignored.
		activity.startActivityForResult(new Intent(activity, PickImageActivity.class), 100);
	}
}
