/*
 * Maps a fling to one of four swipe hooks that do nothing here and are meant to be overridden; the
 * WeekCalendar is kept for those overrides.
 */
package com.galdedex.kids.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Created, or subclassed for its swipe hooks, by the classes of this package.
 */
class GestureListener extends GestureDetector.SimpleOnGestureListener {

	private static final int SWIPE_THRESHOLD = 100;
	private static final int SWIPE_VELOCITY_THRESHOLD = 100;

	final WeekCalendar calendar;

	GestureListener(WeekCalendar calendar) {
		this.calendar = calendar;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		// Claiming the down event is what lets GestureDetector go on to report onFling for the
		// gesture.
		return true;
	}

	@Override
	public boolean onFling( MotionEvent event1,  MotionEvent event2, float velocityX, float velocityY) {
		boolean result = false;
		try {
			float diffY = event2.getY() - event1.getY();
			float diffX = event2.getX() - event1.getX();
			// The larger axis decides the direction, with ties going to the vertical branch;
			// distance and speed must both exceed 100, so dx 150, dy 40 and vx 300 give
			// onSwipeRight.
			if (Math.abs(diffX) > Math.abs(diffY)) {
				if (Math.abs(diffX) > SWIPE_THRESHOLD && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
					if (diffX > 0) {
						onSwipeRight();
					} else {
						onSwipeLeft();
					}
				}
			} else {
				if (Math.abs(diffY) > SWIPE_THRESHOLD && Math.abs(velocityY) > SWIPE_VELOCITY_THRESHOLD) {
					if (diffY > 0) {
						onSwipeBottom();
					} else {
						onSwipeTop();
					}
				}
			}
			// True is returned even when no threshold is met; only a caught exception leaves it
			// false.
			result = true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}
