/*
 * Draws a gauge made of an open orange arc over the upper half of a circle and a pointer that
 * turns about Center by pointerRotation degrees. onSizeChanged places Center, sizes the radii and
 * fills semiCirclePath and pointerPath once. onDraw only strokes or fills those cached paths under
 * a rotation. pointerRotation is written by convert2Angle, from a value and a maximum, and by
 * updateRotationRunnable, which sweeps it back and forth. Each write is followed by invalidate.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.List;

public class StorageIndicator extends View {

	public static final int SAMPLE_COUNT = 20;
	protected Path semiCirclePath;
	protected Path pointerPath;
	protected int WIDTH, HEIGHT;
	public PointF Center;
	private final Paint mPaint;
	private final int indicatorColor = Color.argb(255, 249, 176, 48);
	private final int indicatorBorderColor = Color.argb(255, 255, 255, 255);

	public float OutterRadius = 15;
	public float InnerRadius = 6;
	public float PointerRadius = 24;
	private float strokeWidth = 6;

	float pointerRotation = 0.0f;
	final Handler mHandler = new Handler();

	boolean forward = true;

	private float ratio = 1;

	/**
	 * Moves the pointer one degree per run and reposts every 30 ms. The direction flips only after
	 * the value passes a bound, so it swings between -91 and 91: going forward from 90 it reaches
	 * 91, flips, then counts down. The finally block reposts even if a run throws.
	 */
	final Runnable updateRotationRunnable = new Runnable() {

		@Override
		public void run() {
			try {

				if (forward) {
					pointerRotation = pointerRotation + 1;
					if (pointerRotation > 90) {
						forward = false;
					}
				} else {
					pointerRotation = pointerRotation - 1;
					if (pointerRotation < -90) {
						forward = true;
					}
				}
				invalidate();
			} finally {
				mHandler.postDelayed(updateRotationRunnable, 30);
			}
		}
	};

	public StorageIndicator(Context context) {
		this(context, null);

	}

	public StorageIndicator(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * Scales each base size by the factor from Tools.getPixelRatio. onSizeChanged later replaces
	 * OutterRadius and PointerRadius based on the width, so only InnerRadius and strokeWidth keep
	 * this scaling.
	 */
	public StorageIndicator(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		ratio = Tools.getPixelRatio(context);
		OutterRadius = OutterRadius * ratio;
		InnerRadius = InnerRadius * ratio;
		PointerRadius = PointerRadius * ratio;
		strokeWidth = strokeWidth * ratio;

		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setStyle(Style.STROKE);
		mPaint.setStrokeWidth(strokeWidth);
		mPaint.setColor(indicatorColor);

		semiCirclePath = new Path();
		pointerPath = new Path();

		
	}
	
	/**
	 * Maps current within [0, max] to a rotation: 0 points left at -90 and max points right at 90.
	 * For example, current 30 with max 120 gives 45 - 90 = -45. A max of 0 returns early, avoiding
	 * a division by zero, and the new angle is applied after 100 ms.
	 */
	public void convert2Angle(final float current, final float max){
		
		if(max==0)
			return;
		mHandler.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				pointerRotation = ((180*current)/max)-90;
				invalidate();
			}
		}, 100);
		
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		WIDTH = w;
		HEIGHT = h;
		// Center sits 1/6 of the height above the bottom. A 60×36 view gives (30, 30).
		Center = new PointF(WIDTH / 2, HEIGHT - HEIGHT / 6);

		// WIDTH / 3 is integer division, so a width of 100 gives 33. The size is already in pixels,
		// and InnerRadius was scaled by ratio once in the constructor.
		OutterRadius = WIDTH / 3;
		// Lets the pointer tip reach past the arc by InnerRadius.
		PointerRadius = OutterRadius + InnerRadius;
		getSemiCirclePath();
		getPointerPath();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// Default size is 60 × 35 scaled by ratio, cast down to whole pixels.
		int desiredWidth = (int) (60 * ratio);
		int desiredHeight = (int) (35 * ratio);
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
		} else {
			// else Be whatever you want
		}

		if (heightMode == MeasureSpec.EXACTLY) {
			// Must be this size
			desiredHeight = heightSize;
		} else if (heightMode == MeasureSpec.AT_MOST) {
			// Can't be bigger than...
			desiredHeight = Math.min(desiredHeight, heightSize);
		} else {
			// else Be whatever you want
		}

		setMeasuredDimension(desiredWidth, desiredHeight);
	}

	/**
	 * Builds a closed outline from the tip straight above Center (angle 3π/2 on y-down axes),
	 * through the lower half of the small inner circle and back to the tip. A rotation of 0
	 * therefore points the pointer up.
	 */
	private void getPointerPath() {
		pointerPath.reset();
		PointF[] innerSemiArc = getPointsByAngleRange(Center, InnerRadius, 0,
				Math.PI, SAMPLE_COUNT);
		PointF endPoint = getPointByAngle(Center, PointerRadius,
				Math.PI + Math.PI / 2);
		int size = innerSemiArc.length;

		pointerPath.moveTo(endPoint.x, endPoint.y);
		for (int i = 0; i < size; i++) {
			float x = innerSemiArc[i].x;
			float y = innerSemiArc[i].y;

			pointerPath.lineTo(x, y);
		}
		pointerPath.lineTo(endPoint.x, endPoint.y);
	}

	/**
	 * Angles π to 2π have negative sine, which on y-down axes places the points above Center. They
	 * run from the left end over the top to the right end and are joined by straight segments into
	 * an open path.
	 */
	private void getSemiCirclePath() {
		PointF[] outterArc = getPointsByAngleRange(Center, OutterRadius, Math.PI,
				2 * Math.PI, SAMPLE_COUNT);
		
		semiCirclePath.reset();
		int size = outterArc.length;
		for (int index = 0; index < size; index++)
		{
			float x = outterArc[index].x;
			float y = outterArc[index].y;
			if (index == 0)
				semiCirclePath.moveTo(x, y);
			else
				semiCirclePath.lineTo(x, y);
		}
	}

	/**
	 * Unlike SpinCircleView's version, this one does not swap its arguments. When endAngle is
	 * below desireStartAngle, the loop condition fails at once and an empty array comes back.
	 */
	private PointF[] getPointsByAngleRange(PointF center, float radius, double desireStartAngle,
			double endAngle, int sampleCount) {

		double angleRange = (endAngle - desireStartAngle);
		double angleDelta = angleRange / sampleCount;
		List<PointF> points = new ArrayList<PointF>();
		double angle = desireStartAngle;

		while (angle <= endAngle) {
			points.add(getPointByAngle(center, radius, angle));
			angle += angleDelta;
		}
		PointF[] pointArray = new PointF[points.size()];
		return points.toArray(pointArray);
	}

	private PointF getPointByAngle(PointF center, float r, double angle) {
		PointF point = new PointF();
		point.x = center.x + (float) Math.cos(angle) * r;
		point.y = center.y + (float) Math.sin(angle) * r;
		return point;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		// One Paint is shared by all three draws, so its style and color are set before each one.
		mPaint.setColor(indicatorColor);
		mPaint.setStyle(Style.STROKE);
		canvas.drawPath(semiCirclePath, mPaint);

		// The white copy is drawn 1.6 times larger and the orange one over it at normal size,
		// leaving a white rim. The restore between them drops the first scale, so the second draw
		// starts from the plain canvas.
		canvas.save();

		canvas.rotate(pointerRotation, Center.x, Center.y);
		mPaint.setStyle(Style.FILL);

		mPaint.setColor(indicatorBorderColor);
		final float scale = 1.6f;
		canvas.scale(scale, scale, Center.x, Center.y);
		canvas.drawPath(pointerPath, mPaint);

		canvas.restore();
		canvas.save();
		mPaint.setStyle(Style.FILL);

		canvas.rotate(pointerRotation, Center.x, Center.y);

		canvas.scale(1, 1, Center.x, Center.y);
		mPaint.setColor(indicatorColor);
		canvas.drawPath(pointerPath, mPaint);
		canvas.restore();

	}
}
