/*
 * Clips the ImageView's drawing to a circle path that is rebuilt whenever the view's size changes
 * and then applied around the normal image drawing in onDraw.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that shows its image cut to the largest circle that fits the view (avatars).
 */
public class CircularImageView extends ImageView {
	private final Path circle = new Path();

	public CircularImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// clipPath needs a software layer on hardware-accelerated windows before API 18.
		setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// The path is reset first, or each size change would add another circle to the same path.
		circle.reset();
		// Centred, with a radius of half the shorter side: a 200 by 120 view gets a circle of
		// radius 60 at (100, 60).
		circle.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int save = canvas.save();
		// Only what ImageView.onDraw paints is clipped; the background is drawn before onDraw and
		// stays rectangular.
		canvas.clipPath(circle);
		super.onDraw(canvas);
		canvas.restoreToCount(save);
	}
}
