/*
 * Draws a six-axis radar chart made of five concentric hexagons joined by spokes. Once updateScore
 * has been called, it also draws a translucent filled polygon with a dot at each vertex. The chart
 * is centred at half the view width on both axes, and each score from 0 to 1 maps between the
 * innermost and outermost ring. Progress and max are kept under synchronization, and setProgress
 * can be called from any thread because it uses postInvalidate.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.galdedex.kids.R;

public class HexagonProgress extends View {

	/**
	 * Radius, in pixels, of the dot drawn at each score vertex.
	 */
	private int RED_CIRCLE_RADIUS = 10;

	private Paint mPaint = new Paint();

	private Paint mScorePaint;

	private Paint mScoreDotPaint = new Paint();

	private Path mPath;

	private Path mScorePath;

	private Path path;

	private int roundColor;

	private int roundProgressColor;

	private int textColor;

	private float textSize;

	private float roundWidth;
	private double max;
	private boolean textIsDisplayable;
	private int style;
	public static final int STROKE = 0;

	public static final int FILL = 1;

	private float cognition;

	private float fine_motion;

	private float social;

	private float self_caring;

	private float muscle;

	private float language;

	/**
	 * Stays false until updateScore is first called, and the score polygon is drawn only after
	 * that.
	 */
	private boolean isUpdate;

	private double progress;

	public HexagonProgress(Context context) {
		this(context, null);
	}

	public HexagonProgress(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HexagonProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		TypedArray mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.HexagonProgressBar);

		roundColor = mTypedArray.getColor(
				R.styleable.HexagonProgressBar_roundColor, Color.BLACK);
		// The attribute value read just above is replaced by this fixed colour, so only
		// setCricleColor can change the outline colour.
		roundColor = 0xffb58c53;
		roundProgressColor = mTypedArray.getColor(
				R.styleable.HexagonProgressBar_roundProgressColor, Color.GREEN);
		textColor = mTypedArray.getColor(
				R.styleable.HexagonProgressBar_textColor, Color.BLACK);
		textSize = mTypedArray.getDimension(
				R.styleable.HexagonProgressBar_textSize, 15);

		roundWidth = mTypedArray.getDimension(
				R.styleable.HexagonProgressBar_roundWidth, 5);
		max = mTypedArray.getInteger(R.styleable.HexagonProgressBar_max, 100);
		textIsDisplayable = mTypedArray.getBoolean(
				R.styleable.HexagonProgressBar_textIsDisplayable, true);

		mTypedArray.recycle();
	}
	/**
	 * Scores are placed on the rings by the formula in onDraw: 0 lands on the innermost hexagon
	 * and 1 on the outermost, and values above 1 fall outside the chart.
	 */
	public void updateScore(float cognition, float fine_motion, float social,
			float self_caring, float muscle, float language){
		this.cognition = cognition;
		this.fine_motion=fine_motion;
		this.social=social;
		this.self_caring=self_caring;
		this.muscle=muscle;
		this.language=language;
		isUpdate = true;
		invalidate();
	}
	
	
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int width = this.getWidth() / 2;
		// Ring spacing is computed as (int)(halfWidth − roundWidth/2) / 5 using integer division.
		// For a 400 px wide view with roundWidth 5, this is (int)197.5 = 197, then 197 / 5 = 39.
		// The rings then have radii of 39, 78, 117, 156 and 195.
		int interval = (int) (width - roundWidth / 2) / 5;

		// 画笔设置
		mPaint.setColor(roundColor); // 设置圆环的颜色
		mPaint.setStyle(Paint.Style.STROKE); // 设置空心
		mPaint.setStrokeWidth(roundWidth); // 设置圆环的宽度
		mPaint.setAntiAlias(true); // 消除锯齿
		mPath = new Path();
		for (int i = 0; i < 5; i++) {
			// Each hexagon of radius r has a point at the top. Its vertices are offset by √3·r/2
			// horizontally and r/2 vertically, taken in the order upper-left, top, upper-right,
			// lower-right, bottom, lower-left.
			mPath.moveTo((float) (width - Math.sqrt(3) * ((i + 1) * interval)
					/ 2), width - ((i + 1) * interval) / 2);
			mPath.lineTo(width, width - ((i + 1) * interval));
			mPath.lineTo((float) (width + Math.sqrt(3) * ((i + 1) * interval)
					/ 2), width - ((i + 1) * interval) / 2);
			mPath.lineTo((float) (width + Math.sqrt(3) * ((i + 1) * interval)
					/ 2), width + ((i + 1) * interval) / 2);
			mPath.lineTo(width, width + ((i + 1) * interval));
			mPath.lineTo((float) (width - Math.sqrt(3) * ((i + 1) * interval)
					/ 2), width + ((i + 1) * interval) / 2);
			mPath.close();
			canvas.drawPath(mPath, mPaint);
		}

		// Six spokes run from the innermost ring (radius interval) to the outermost (radius 5 ×
		// interval), one per hexagon vertex direction. They are added to the same path and stroked
		// with the same paint.
		mPath.moveTo((float) (width - Math.sqrt(3) * (interval * 1) / 2), width
				- interval * 1 / 2);
		mPath.lineTo((float) (width - Math.sqrt(3) * (interval * 5) / 2), width
				- interval * 5 / 2);

		mPath.moveTo(width, width - interval * 1);
		mPath.lineTo(width, width - interval * 5);

		mPath.moveTo((float) (width + Math.sqrt(3) * (interval * 1) / 2), width
				- interval * 1 / 2);
		mPath.lineTo((float) (width + Math.sqrt(3) * (interval * 5) / 2), width
				- interval * 5 / 2);

		mPath.moveTo((float) (width + Math.sqrt(3) * (interval * 1) / 2), width
				+ interval * 1 / 2);
		mPath.lineTo((float) (width + Math.sqrt(3) * (interval * 5) / 2), width
				+ interval * 5 / 2);

		mPath.moveTo(width, width + interval * 1);
		mPath.lineTo(width, width + interval * 5);

		mPath.moveTo((float) (width - Math.sqrt(3) * (interval * 1) / 2), width
				+ interval * 1 / 2);
		mPath.lineTo((float) (width - Math.sqrt(3) * (interval * 5) / 2), width
				+ interval * 5 / 2);

		mPath.close();

		canvas.drawPath(mPath, mPaint);
		// 画 打卡线段
		if (isUpdate) {
			mScorePath = new Path();
			mScorePaint = new Paint();
			mScorePaint.setAntiAlias(true);
			mScorePaint.setStyle(Paint.Style.FILL);
			mScorePaint.setColor(0xffffcd1d);
			mScorePaint.setAlpha(200);
			mScoreDotPaint.setAntiAlias(true);
			mScoreDotPaint.setStyle(Paint.Style.FILL);
			mScoreDotPaint.setColor(0xffec6d21);
			mScoreDotPaint.setAlpha(225);
			// Each axis radius is interval + 4·interval·score; with interval 39 and a score of 0.5
			// this gives 39 + 78 = 117, the third ring. The axes go fine_motion upper-left,
			// language top, self_caring upper-right, muscle lower-right, cognition bottom and
			// social lower-left.
			float x1 = (float) (width - Math.sqrt(3)
					* (interval + (interval * 4) * fine_motion) / 2);
			float y1 = width - (interval + (interval * 4) * fine_motion) / 2;
			mScorePath.moveTo(x1, y1);
			// The dots are drawn before the polygon, so the translucent fill is painted over them.
			canvas.drawCircle(x1, y1, RED_CIRCLE_RADIUS, mScoreDotPaint);
			// 画圆
			float x2 = width;
			float y2 = width - (interval + (interval * 4) * language);
			mScorePath.lineTo(x2, y2);
			canvas.drawCircle(x2, y2, RED_CIRCLE_RADIUS, mScoreDotPaint);
			float x3 = (float) (width + Math.sqrt(3)
					* (interval + (interval * 4) * self_caring) / 2);
			float y3 = width - (interval + (interval * 4) * self_caring) / 2;
			mScorePath.lineTo(x3, y3);
			canvas.drawCircle(x3, y3, RED_CIRCLE_RADIUS, mScoreDotPaint);
			float x4 = (float) (width + Math.sqrt(3)
					* (interval + (interval * 4) * muscle) / 2);
			float y4 = width + (interval + (interval * 4) * muscle) / 2;
			mScorePath.lineTo(x4, y4);
			canvas.drawCircle(x4, y4, RED_CIRCLE_RADIUS, mScoreDotPaint);
			float x5 = width;
			float y5 = width + (interval + (interval * 4) * cognition);
			mScorePath.lineTo(x5, y5);
			canvas.drawCircle(x5, y5, RED_CIRCLE_RADIUS, mScoreDotPaint);
			float x6 = (float) (width - Math.sqrt(3)
					* (interval + (interval * 4) * social) / 2);
			float y6 = width + (interval + (interval * 4) * social) / 2;
			mScorePath.lineTo(x6, y6);
			canvas.drawCircle(x6, y6, RED_CIRCLE_RADIUS, mScoreDotPaint);
			mScorePath.close();
			canvas.drawPath(mScorePath, mScorePaint);

		}

		mPaint.setStrokeWidth(0);
		mPaint.setColor(textColor);
		mPaint.setTextSize(textSize);
		mPaint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
		// For example, progress 30 with max 100 gives 30.
		int percent = (int) (((float) (progress) / (float) (max)) * 100); // 中间的进度百分比，先转换成float在进行除法运算，不然都为0
		mPaint.measureText(percent + "%"); // 测量字体宽度

		if (textIsDisplayable) {

		}

	}

	public synchronized double getMax() {
		return max;
	}

	/**
	 * 设置进度的最大值
	 * 
	 * @param max
	 */
	public synchronized void setMax(int max) {
		// Zero is accepted; only negative maximums are rejected.
		if (max < 0) {
			throw new IllegalArgumentException("max not less than 0");
		}
		this.max = max;
	}

	/**
	 * 获取进度.需要同步
	 * 
	 * @return
	 */
	public synchronized double getProgress() {
		return progress;
	}

	/**
	 * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
	 * 
	 * @param progress
	 */
	public synchronized void setProgress(double progress) {
		if (progress < 0) {
			throw new IllegalArgumentException("progress not less than 0");
		}
		// Values above max are clamped; for example, with max 100 a progress of 150 is stored as
		// 100.
		if (progress > max) {
			progress = max;
		}
		if (progress <= max) {
			this.progress = progress;
			postInvalidate();
		}

	}

	public int getCricleColor() {
		return roundColor;
	}

	/**
	 * Colour, size and width setters do not invalidate the view, so their changes show only at the
	 * next redraw.
	 */
	public void setCricleColor(int cricleColor) {
		this.roundColor = cricleColor;
	}

	public int getCricleProgressColor() {
		return roundProgressColor;
	}

	public void setCricleProgressColor(int cricleProgressColor) {
		this.roundProgressColor = cricleProgressColor;
	}

	public int getTextColor() {
		return textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public float getTextSize() {
		return textSize;
	}

	public void setTextSize(float textSize) {
		this.textSize = textSize;
	}

	public float getRoundWidth() {
		return roundWidth;
	}

	public void setRoundWidth(float roundWidth) {
		this.roundWidth = roundWidth;
	}

}
