/*
 * Overrides only measurement. With a positive ratio the height is computed from the available
 * width, and the height spec is ignored.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that keeps a width:height ratio (setRatio): its height follows from the width it is
 * given. With no ratio set it measures as a plain ImageView.
 */
public class SmartImageView extends ImageView {
	private float ratio;

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** width / height, e.g. 1.49 for the detail banners. */
	public void setRatio(float ratio) {
		this.ratio = ratio;
		// requestLayout makes a ratio set after layout take effect.
		requestLayout();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (ratio <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// For example, 745 px wide at ratio 1.49 gives 745 / 1.49 = 500 px high. The width is the
		// spec's size even when its mode is UNSPECIFIED.
		setMeasuredDimension(width, (int) (width / ratio));
	}
}
