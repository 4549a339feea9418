/*
 * Gives the back button pressed feedback: on touch down it multiplies the icon with a translucent
 * grey, and on release it clears the tint.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

import com.galdedex.kids.activity.BaseActivity;

public class BaseActivityTouchListener implements View.OnTouchListener {

	final BaseActivity activity;

	public BaseActivityTouchListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouch(final View v, final MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			activity.backButton.setColorFilter(0x99C7C7C7, PorterDuff.Mode.MULTIPLY);
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			activity.backButton.setColorFilter(null);
		}

		// Returning false leaves the event unconsumed, so click listeners on the same view still
		// receive it.
		return false;
	}

}
