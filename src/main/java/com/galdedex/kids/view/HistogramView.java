/*
 * Draws a fixed-size column of y-axis labels and holds per-bar values that an Animation can sweep
 * from zero up to their targets. init fills the label strings, the start values in aniProgress and
 * three paints. start(flag) stores the flag and runs the two-second HistogramAnimation, whose
 * every frame rewrites aniProgress from progress and invalidates the view. onDraw draws the labels
 * while showCoordinate is true, and onTouchEvent maps a touch's x position to one selected slot in
 * text.
 */
package com.galdedex.kids.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HistogramView extends View {
	private Paint xLinePaint, hLinePaint;
	private HistogramAnimation ani;
	int flag;// 便于作动画标志
	private Paint titlePaint;
	/**
	 * Target values for the animation. aniProgress[i] is read against progress[i], so progress
	 * needs at least as many entries as aniProgress.
	 */
	int[] progress = {10000, 2500, 5000, 3000 };
	private boolean showCoordinate = true;
	private String[] ySteps;
	/**
	 * One flag per touch slot; onTouchEvent leaves at most one of them at 1.
	 */
	private int[] text;
	int[] aniProgress;

	public HistogramView(Context context) {
		super(context);
		init();
	}

	public HistogramView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is always 25dp by 160dp, whatever the parent's measure specs allow.
		setMeasuredDimension(dp2px(25), dp2px(160));
	}

	public boolean isShowCoordinate() {
		return showCoordinate;
	}

	public void setShowCoordinate(boolean showCoordinate) {
		this.showCoordinate = showCoordinate;
	}

	/**
	 * 初始化
	 */
	private void init() {
		// Y-axis labels from top to bottom. The empty strings leave the in-between steps blank.
		ySteps = new String[] { "360", "", "180", "", "Oh" };
		text = new int[7];
		// Start values that hold until start() runs the animation, which overwrites them from
		// progress.
		aniProgress = new int[] { 100, 20, 200, 150 };
		ani = new HistogramAnimation();
		ani.setDuration(2000);
		xLinePaint = new Paint();
		hLinePaint = new Paint();
		titlePaint = new Paint();
		xLinePaint.setColor(Color.DKGRAY);
		hLinePaint.setColor(Color.LTGRAY);
		titlePaint.setColor(Color.BLACK);
	}
	class HistogramAnimation extends Animation {
		@Override
		protected void applyTransformation(float interpolatedTime,
				Transformation t) {
			super.applyTransformation(interpolatedTime, t);
			// Only flag 2 animates the bars growing. Any other flag, and the final frame, copy
			// progress directly.
			if (interpolatedTime < 1.f && flag == 2) {
				for (int i = 0; i < aniProgress.length; i++) {
					// For example, 10000 at interpolatedTime 0.5 gives 5000.
					aniProgress[i] = (int) (progress[i] * interpolatedTime);
				}
			} else {
				for (int i = 0; i < aniProgress.length; i++) {
					aniProgress[i] = progress[i];
				}
			}
			// Invalidate on every frame, the last one included.
			HistogramView.this.invalidate();
		}
	};

	/**
	 * Calling start again restarts the same animation object from its beginning, now with the new
	 * flag.
	 */
	public void start(int flag) {
		this.flag = flag;
		startAnimation(ani);
	}

	@SuppressLint("DrawAllocation") @Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The height minus 35dp is split into 4 gaps for the 5 labels. At 160dp and density 2:
		// (320 - 60 - 10) / 4 = 62 px.
		int stepHeight = (getHeight() - dp2px(30) - dp2px(5)) / 4;
		hLinePaint.setTextAlign(Paint.Align.CENTER);// 设置字体居中
		titlePaint.setTextAlign(Paint.Align.RIGHT);// 居右
		titlePaint.setTextSize(sp2px(12));
		titlePaint.setAntiAlias(true);// 抗锯齿
		titlePaint.setStyle(Paint.Style.FILL);// 实心
		if (isShowCoordinate()){// 绘制Y轴刻度及刻度值
			for (int i = 0; i < ySteps.length; i++) {
				// The labels are right-aligned at x = 25dp, which is the full measured width.
				canvas.drawText(ySteps[i], dp2px(25), dp2px(13)
						+ i * stepHeight, titlePaint);
			}
			
		}
		
	}

	/**
	 * Rounds to the nearest pixel: 25dp at density 1.5 is 37.5 + 0.5, truncated to 38 px.
	 */
	private int dp2px(int dp) {
		float density = getContext().getResources().getDisplayMetrics().density;
		return (int) (dp * density + 0.5f);
	}

	/**
	 * Uses scaledDensity, so text sizes also follow the user's font-size setting: 12sp at 2.0
	 * gives 24 px.
	 */
	private int sp2px(int sp) {
		float density = getContext().getResources().getDisplayMetrics().scaledDensity;
		return (int) (sp * density + 0.5f);
	}

	/**
	 * 监听更改效果
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// The width minus 30dp is split into 8 slots. A touch within 15dp of a slot boundary
		// selects one of 7 entries in text and clears the rest.
		int width = (getWidth() - dp2px(30)) / 8;
		int x = (int) event.getX();
		// Every i whose range contains x is applied in turn, so where ranges overlap the last
		// matching i is the one left at 1. A touch outside all ranges leaves text unchanged.
		for (int i = 0; i < 7; i++) {
			if (x > dp2px(15) + (i + 1) * width - dp2px(15)
					&& x < dp2px(15) + (i + 1) * width + dp2px(15)) {
				text[i] = 1;
				for (int j = 0; j < 7; j++) {
					if (i != j) {
						text[j] = 0;
					}
				}
				// invalidate only works on the main thread, so other threads go through
				// postInvalidate.
				if(Looper.getMainLooper() == Looper.myLooper()){
					invalidate();
				}else{
					postInvalidate();
				}
			}
		}
		
		// The slot is chosen on every event of the gesture, not only on the down touch; the value
		// returned by super decides whether later events arrive.
		return super.onTouchEvent(event);
	}

}
