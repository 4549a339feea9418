/*
 * Passes the enabled flag straight on to MyViewPager's setSwipeEnabled and adds no other
 * behaviour.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.util.AttributeSet;

import com.galdedex.kids.widget.MyViewPager;

/**
 * The main screen's tab pager: a MyViewPager whose swiping is switched by setPagingEnabled.
 */
public class CustomViewPager extends MyViewPager {

	public CustomViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setPagingEnabled(boolean enabled) {
		setSwipeEnabled(enabled);
	}
}
