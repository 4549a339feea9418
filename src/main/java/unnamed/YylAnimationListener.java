/*
 * Finishes the partner-info form from onAnimationEnd, so the screen closes only once the back
 * button's animation has played out; the start and repeat callbacks do nothing.
 */
package unnamed;

import android.view.animation.Animation;

import com.galdedex.kids.activity.FillYYLActivity;

/**
 * Closes the partner-info form once the back button's animation has run.
 */
public class YylAnimationListener implements Animation.AnimationListener {
	final FillYYLActivity activity;

	public YylAnimationListener(FillYYLActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
