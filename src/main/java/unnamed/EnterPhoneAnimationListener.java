/*
 * Waits for the captcha button's animation to end, then starts the code request as a
 * CustomAsyncTask on the click listener's activity.
 */
package unnamed;

import android.view.animation.Animation;

import com.galdedex.kids.util.CustomAsyncTask;

/**
 * Requests the verification code for the entered number once the captcha button's animation ends.
 */
class EnterPhoneAnimationListener implements Animation.AnimationListener {
	final GetCodeClickListener clickListener;

	EnterPhoneAnimationListener(final GetCodeClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// A new task is built each time, so every finished animation sends one request.
		new CustomAsyncTask(clickListener.activity, new GetCodeTask(this)).execute();
	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}
}
