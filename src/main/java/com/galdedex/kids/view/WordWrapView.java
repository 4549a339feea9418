/*
 * Lays children out in wrapped rows, like words in a paragraph. onMeasure pads and measures each
 * child at its natural size, counts rows in child order and reports a height of rows times
 * TEXT_MARGIN plus the last child's height. onLayout walks the children from last to first, giving
 * each the backgroundShapeRid background and placing it left to right, starting a new row when its
 * right edge would pass the width.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.galdedex.kids.R;
import com.galdedex.kids.util.Tools;

public class WordWrapView extends ViewGroup {
	/**
	 * Static, so each constructor rewrites these pixel values for every instance.
	 */
	private static int PADDING_HOR = 15;
	private static int PADDING_VERTICAL = 8;
	private static int SIDE_MARGIN = 10;
	private static int TEXT_MARGIN = 10;

	private final int TextViewBackground = Color.argb(255, 194, 194, 194);

	private int backgroundShapeRid = R.drawable.shape_rounded;

	public WordWrapView(Context context) {
		this(context, null);
	}

	public WordWrapView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WordWrapView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		float pixelRatio = Tools.getPixelRatio(context);

		PADDING_HOR = (int) (Tools.getPixelByDip(context, 10) * pixelRatio);
		PADDING_VERTICAL = (int) (Tools.getPixelByDip(context, 5) * pixelRatio);
		SIDE_MARGIN = (int) (Tools.getPixelByDip(context, 5) * pixelRatio);
		TEXT_MARGIN = (int) (Tools.getPixelByDip(context, 5) * pixelRatio);

		// The layout preview skips styled attributes and keeps the default shape; otherwise the
		// backgroundShape attribute can replace it.
		if (!isInEditMode()) {
			TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WordWrapView);
			backgroundShapeRid = a.getResourceId(R.styleable.WordWrapView_backgroundShape, backgroundShapeRid);

			a.recycle();
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int count = getChildCount();
		int layoutWidth = r - l;
		int x = SIDE_MARGIN;
		int y = 0;
		int row = 1;

		for (int i = count - 1; i >= 0; i--) {
			View view = getChildAt(i);
			view.setBackgroundResource(backgroundShapeRid);
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();

			x += TEXT_MARGIN;
			x += width;

			if (x > layoutWidth) { // 当控件的右边x坐标大于父容器的宽度时,说明需要换行了
				x = SIDE_MARGIN + width;
				row++;
			}

			// The bottom edge uses this child's own height: row 2 with height 40 and margin 10
			// ends at 100.
			y = row * (TEXT_MARGIN + height);

			// The first child placed is pulled back one TEXT_MARGIN: with both margins 10 and
			// children 100 wide, the first spans 10 to 110 and the next 130 to 230.
			if (i == count - 1) {
				view.layout(x - width - TEXT_MARGIN, y - height, x - TEXT_MARGIN, y);
			} else {
				view.layout(x - width, y - height, x, y);
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec) - SIDE_MARGIN * 2;
		int count = getChildCount();
		// Each row starts after SIDE_MARGIN, as in onLayout, so both count the same rows.
		int lineWidth = SIDE_MARGIN;
		int lineHeight = 0;
		int rows = 1;

		for (int i = 0; i < count; i++) {
			View view = getChildAt(i);
			view.setPadding(PADDING_HOR, PADDING_VERTICAL, PADDING_HOR, PADDING_VERTICAL);
			
			// A zero spec is UNSPECIFIED with size 0, so each child takes its natural size.
			view.measure(0, 0);
			int width = view.getMeasuredWidth();
			int height = view.getMeasuredHeight();

			lineWidth += TEXT_MARGIN + width;

			if (lineWidth > widthSize) {

				lineWidth = SIDE_MARGIN + width;
				rows++;
			}

			lineHeight = rows * (TEXT_MARGIN + height);

		}
		setMeasuredDimension(widthSize, lineHeight);
	}
}
