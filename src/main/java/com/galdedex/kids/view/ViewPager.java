/*
 * Hands every MotionEvent to the registered CustomTouchListener before the normal ViewPager
 * dispatch; the listener cannot change the result.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Support ViewPager that also shows every touch event to a CustomTouchListener before handling it
 * (the home banner pauses its auto-advance while touched).
 */
public class ViewPager extends android.support.v4.view.ViewPager {

	public interface CustomTouchListener {
		void onTouch(MotionEvent event);
	}

	private CustomTouchListener customTouchListener;

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnCustomTouchListener(CustomTouchListener listener) {
		this.customTouchListener = listener;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The listener has to be set before touches arrive. It sees each event before the pager
		// and its pages do, including events the pages later consume.
		customTouchListener.onTouch(ev);
		return super.dispatchTouchEvent(ev);
	}
}
