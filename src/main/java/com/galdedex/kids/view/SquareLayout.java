/*
 * Forces a RelativeLayout to be square, with its width setting both sides.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SquareLayout extends RelativeLayout
{

	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SquareLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// getDefaultSize with 0 takes the spec's size under AT_MOST and EXACTLY, and 0 under
		// UNSPECIFIED. An unspecified width therefore makes the layout 0 × 0.
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
				getDefaultSize(0, heightMeasureSpec));

		int childWidthSize = getMeasuredWidth();
		int childHeightSize = getMeasuredHeight();
		// 高度和宽度一样
		heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(
				childWidthSize, MeasureSpec.EXACTLY);
		// Both specs are now EXACTLY the measured width, so RelativeLayout lays out children in a
		// width × width box. For example, a 400 × 700 space becomes 400 × 400.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
