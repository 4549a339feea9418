/*
 * Draws a solid bar along the bottom edge of a TextView in the text's default color. It makes room
 * for the bar by adding its height to every bottom padding the view is given.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

public class UnderlineTextView extends TextView {

	private final Paint mPaint = new Paint();
	private int mUnderlineHeight = 0;

	public UnderlineTextView(Context context) {
		this(context, null);
	}

	public UnderlineTextView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public UnderlineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		// Converts 2 dp to pixels and truncates with the int cast, so at a density of 2.625 the
		// bar is 5 px.
		mUnderlineHeight = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, 2,
				getResources().getDisplayMetrics());
		// The padding set during the super constructor got no room for the bar, so it is added now.
		setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom());
	}

	@Override
	public void setPadding(int left, int top, int right, int bottom) {
		// Each call adds the bar height again, so passing getPaddingBottom() back in grows the
		// padding: a stored bottom of 10 with a 5 px bar becomes 15.
		super.setPadding(left, top, right, bottom + mUnderlineHeight);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// getDefaultColor gives the color for the default state, so the bar does not follow
		// pressed or disabled text colors.
		mPaint.setColor(getTextColors().getDefaultColor());
		// The rect covers the full width and the last mUnderlineHeight pixels, which is the room
		// setPadding reserved below the text.
		canvas.drawRect(0, getHeight() - mUnderlineHeight, getWidth(),
				getHeight(), mPaint);
	}
}
