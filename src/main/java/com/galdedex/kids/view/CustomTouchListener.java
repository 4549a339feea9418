/*
 * On a down touch it sets a multiply color filter on the view's background drawable and, for an
 * ImageView, on its image; up and cancel clear both filters, and other actions leave the tint as
 * it is.
 */
package com.galdedex.kids.view;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Darkens the touched view (its background, and an ImageView's image) while it is pressed. The
 * touch is not consumed, so the view's click listener still runs.
 */
public class CustomTouchListener implements View.OnTouchListener {
	/**
	 * Multiplying by this light gray scales each color channel to 180/255, about 70%, so white
	 * becomes (180, 180, 180).
	 */
	private static final int DARK = Color.rgb(180, 180, 180);

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				setDark(v, true);
				break;
			case MotionEvent.ACTION_UP:
			// Cancel also clears the tint, so a touch taken over by a parent does not leave the
			// view dark.
			case MotionEvent.ACTION_CANCEL:
				setDark(v, false);
				break;
			default:
				break;
		}
		return false;
	}

	private static void setDark(View v, boolean dark) {
		Drawable background = v.getBackground();
		if (background != null) {
			if (dark) {
				background.setColorFilter(DARK, PorterDuff.Mode.MULTIPLY);
			} else {
				background.clearColorFilter();
			}
			// Redraw so the changed background filter shows.
			v.invalidate();
		}
		if (v instanceof ImageView) {
			if (dark) {
				((ImageView) v).setColorFilter(DARK, PorterDuff.Mode.MULTIPLY);
			} else {
				((ImageView) v).clearColorFilter();
			}
		}
	}
}
