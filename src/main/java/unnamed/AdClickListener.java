/*
 * Reads EtvKidsApp's shared adLinks list at tap time, so links filled in after the listener was
 * attached are still used.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.SliderActivity;
import com.galdedex.kids.activity.SplashActivity;
import com.galdedex.kids.util.Tools;

/**
 * A tap on the splash advert opens its link, the first "adslink" entry of the settings, in the
 * in-app web page. Without a link the tap does nothing.
 */
public class AdClickListener implements View.OnClickListener {
	final SplashActivity activity;

	public AdClickListener(SplashActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The isEmpty check comes first so get(0) is never reached on an empty list; an empty
		// first entry also makes the tap do nothing.
		if (!EtvKidsApp.getInstance().adLinks.isEmpty()
				&& Tools.isNotEmpty(EtvKidsApp.getInstance().adLinks.get(0))) {
			Intent intent = new Intent();
			intent.putExtra("link", EtvKidsApp.getInstance().adLinks.get(0));
			intent.setClass(activity, SliderActivity.class);
			activity.startActivity(intent);
		}
	}
}
