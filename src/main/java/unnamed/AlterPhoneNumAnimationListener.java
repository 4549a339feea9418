/*
 * Chains the captcha request after the button animation: only onAnimationEnd acts, starting an
 * AlterPhoneCodeTask that is given this listener so it can reach the click listener and its
 * activity.
 */
package unnamed;

import android.view.animation.Animation;

import com.galdedex.kids.util.CustomAsyncTask;

/**
 * Requests the verification code for the new number once the captcha button's animation ends.
 */
class AlterPhoneNumAnimationListener implements Animation.AnimationListener {
	final AlterPhoneNumClickListener clickListener;

	AlterPhoneNumAnimationListener(final AlterPhoneNumClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Runs once each time the animation ends, so a repeated animation sends a repeated
		// request.
		new CustomAsyncTask(clickListener.activity, new AlterPhoneCodeTask(this)).execute();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
