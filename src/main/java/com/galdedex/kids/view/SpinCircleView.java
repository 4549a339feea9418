/*
 * Draws a ring of filled red dots centered in the view and turns the whole ring one step about its
 * center every second. onSizeChanged builds everything the other methods read: the center, the
 * radius, the dot positions, the paint and the rotation matrix. It also (re)starts the Handler
 * loop. On each tick, runnable calls rotateByAngle, which moves the shared PointF objects in place
 * through mMatrix, and invalidate then makes draw paint them at their new spots. The loop stops on
 * detach and resumes on attach only after a size has been set.
 */
package com.galdedex.kids.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.RotateAnimation;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@SuppressLint("DrawAllocation")
public class SpinCircleView extends RelativeLayout {
	private static final String TAG = "SpinCircleView";

	private static final int SAMPLE_COUNT = 20;

	private PointF mCenter;

	private int WIDTH;
	private int HEIGHT;
	private Paint mPaint;

	private int CIRCLE_RADIUS = 50;
	private final int DOT_RADIUS = 10;

	/**
	 * Angle of one rotation step, in radians. A negative value turns the dots counterclockwise on
	 * screen, because Android's y axis points down.
	 */
	private static final double DEGREE_INRADIANS = -0.10471975511965977d;

	private List<PointF> mCirclePoints;

	private Matrix mMatrix;

	private RotateAnimation rotateAnimation;

	public SpinCircleView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
		canvasHandler = new Handler();
	}

	private final int DOT_COLOR = Color.RED;
	private OnSpinCompleteListener onSpinCompletionListener;

	final Handler canvasHandler;
	/**
	 * Reposts itself at the end of each run, so after one post it keeps ticking every
	 * intervalMills until removeCallbacks is called.
	 */
	final Runnable runnable = new Runnable() {

		@Override
		public void run() {
			rotateByAngle();
			invalidate();
			canvasHandler.postDelayed(runnable, intervalMills);
		}
	};
	private final int intervalMills = 1000;

	public SpinCircleView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public SpinCircleView(Context context) {
		this(context, null);
	}

	private void init(Context context, AttributeSet attrs) {
	}

	/**
	 * Works in y-down screen axes, so angles grow clockwise on screen: angle 0 lies right of
	 * center at distance r, and π/2 lies straight below it.
	 */
	private PointF getPointByAngle(PointF center, float r, double angle) {
		PointF point = new PointF();
		point.x = center.x + (float) Math.cos(angle) * r;
		point.y = center.y + (float) Math.sin(angle) * r;
		return point;
	}

	/**
	 * Samples an arc into points spaced angleRange / sampleCount apart, walking from the smaller
	 * angle up to the larger one. Reversing the list afterwards keeps the result running from
	 * startAngle toward endAngle. Because the loop adds angleDelta to a double, rounding decides
	 * whether the point at the far end is included.
	 */
	private PointF[] getPointsByAngleRange(PointF center, float radius,
			double startAngle, double endAngle, int sampleCount) {
		boolean reversed = false;
		double angleRange = Math.abs(endAngle - startAngle);
		if (endAngle < startAngle) {
			reversed = true;
			double temp = startAngle;
			startAngle = endAngle;
			endAngle = temp;
		}
		double angleDelta = angleRange / sampleCount;
		List<PointF> points = new ArrayList<PointF>();
		for (double angle = startAngle; angle <= endAngle; angle += angleDelta) {
			points.add(getPointByAngle(center, radius, angle));
		}
		if (reversed) {
			Collections.reverse(points);
		}
		PointF[] pointArray = new PointF[points.size()];
		return points.toArray(pointArray);
	}

	/**
	 * Rotates every dot around the center with mMatrix; called once per interval.
	 * */

	final void rotateByAngle() {
		for (PointF point : mCirclePoints) {
			// mapPoints works on a flat x, y array, so each point is copied out, transformed and
			// written back.
			float[] fs = new float[] { point.x, point.y };
			mMatrix.mapPoints(fs);
			point.x = fs[0];
			point.y = fs[1];
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// Dots are painted after super.draw, so they sit over the background and any children.
		super.draw(canvas);
		for (PointF point : mCirclePoints) {
			canvas.drawCircle(point.x, point.y, DOT_RADIUS, mPaint);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		WIDTH = w;
		HEIGHT = h;

		mCenter = new PointF();
		mCenter.x = WIDTH / 2;
		mCenter.y = HEIGHT / 2;

		// Leaves a 10 px margin so that dots of radius DOT_RADIUS 10 on the ring just reach the
		// view edge. At 600 × 600 the center is (300, 300), the radius 290 and the outermost dot
		// edge 300.
		CIRCLE_RADIUS = Math.min(WIDTH, HEIGHT) / 2 - 10;

		// Arrays.asList gives a fixed-size list backed by the array. That is enough here because
		// rotateByAngle changes the points, not the list.
		mCirclePoints = Arrays.asList(getPointsByAngleRange(mCenter,
				CIRCLE_RADIUS, 0, Math.PI * 2, SAMPLE_COUNT));
		mPaint = new Paint();
		mPaint.setColor(DOT_COLOR);
		mPaint.setStyle(Paint.Style.FILL);
		mPaint.setAntiAlias(true);
		mPaint.setStrokeWidth(1);
		mMatrix = new Matrix();
		// Matrix.setRotate takes degrees and a pivot, hence the conversion; pivoting on mCenter
		// keeps the ring in place while it turns.
		mMatrix.setRotate((float) Math.toDegrees(DEGREE_INRADIANS), mCenter.x, mCenter.y);
		// Starts the rotation loop, and restarts it on every size change so only one loop runs.
		canvasHandler.removeCallbacks(runnable);
		canvasHandler.postDelayed(runnable, intervalMills);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Resumes the loop that onDetachedFromWindow stopped, once the view has been sized.
		if (mMatrix != null) {
			// Removing first stops a second loop from starting when onSizeChanged has already
			// posted one.
			canvasHandler.removeCallbacks(runnable);
			canvasHandler.postDelayed(runnable, intervalMills);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Stops the loop so no ticks run while the view is detached.
		canvasHandler.removeCallbacks(runnable);
		super.onDetachedFromWindow();
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Falls back to 600 × 600 px when the parent leaves a dimension unspecified, and caps each
		// side at 600 under AT_MOST.
		int desiredWidth = 600;
		int desiredHeight = 600;
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		if (widthMode == MeasureSpec.EXACTLY) {
			// Must be this size
			desiredWidth = widthSize;
		} else if (widthMode == MeasureSpec.AT_MOST) {
			// Can't be bigger than...
			desiredWidth = Math.min(desiredWidth, widthSize);
		} else{
			// else Be whatever you want
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			// Must be this size
			desiredHeight = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			// Can't be bigger than...
			desiredHeight = Math.min(desiredHeight, heightSize);
		} else{
			// else Be whatever you want
		}

		setMeasuredDimension(desiredWidth, desiredHeight);
	}

	/**
	 * Callback whose onComplete receives a SpinCircleView.
	 */
	public interface OnSpinCompleteListener {
		void onComplete(SpinCircleView spinCircleView);
	}

}
