/*
 * Places the hint at the thumb's x on the padded track, minus half the hint's width. A negative y
 * offset of the seek bar's height plus the hint's height lifts the hint so that its bottom meets
 * the seek bar's top.
 */
package com.galdedex.kids.view;

import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

/**
 * Places the progress popup of a horizontal SeekBar centred above its thumb.
 */
public class HorizontalProgressHintDelegate extends ProgressHintDelegate {

	public HorizontalProgressHintDelegate(SeekBar seekBar, AttributeSet attrs, int defStyle) {
		super(seekBar, attrs, defStyle);
	}

	@Override
	protected Point getHintPosition() {
		// Measuring with UNSPECIFIED gives the hint its natural text size before it is centred.
		hintView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
		int track = seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight();
		// For example, width 500 with padding 25 on each side and progress 30 of 100: the track is
		// 450 and thumbX is 25 + 135 = 160.
		int thumbX = seekBar.getPaddingLeft() + track * seekBar.getProgress() / seekBar.getMax();
		return new Point(thumbX - hintView.getMeasuredWidth() / 2,
				-(seekBar.getHeight() + hintView.getMeasuredHeight()));
	}
}
