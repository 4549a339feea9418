/*
 * Acts only at the end of the animation; start and repeat are ignored. It reaches the activity
 * through the NextStepClickListener that created it.
 */
package unnamed;

import android.view.animation.Animation;

/**
 * After the next-step button's animation, hands the entered phone number back to the caller and
 * closes the phone screen.
 */
public class NextStepAnimationListener implements Animation.AnimationListener {
	final NextStepClickListener clickListener;

	NextStepAnimationListener(final NextStepClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// finishWithResult(true) runs before finish, so whatever it records is in place when the
		// screen closes.
		clickListener.activity.finishWithResult(true);
		clickListener.activity.finish();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
