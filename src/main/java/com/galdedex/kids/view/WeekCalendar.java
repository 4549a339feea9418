/*
 * Draws a one-week calendar strip, a row of weekday names over a row of day numbers, split into
 * seven equal columns. onSizeChanged stores the view size and calls initParameters, which builds
 * mVisibleWeekList for the week holding mToday and gives each day a centre, a radius and a square
 * hit box. Drawing and touch handling read that list, so they depend on a size having been set. A
 * finger-down picks the day whose box holds the point and tells the listener, setTaskDays marks
 * days by date string so a bitmap is drawn under them, and setmDisplayMetrics scales the font
 * sizes.
 */
package com.galdedex.kids.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.util.Tools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class WeekCalendar extends View {
	
	/** 字体的缩放比例 */
	float RATIO;
	/** 每页的天数 */
	private final int DAYS_PER_PAGE = 7;

	private int mTodayColor;

	private int mDayColor;
	/** 当前可见月份日期的颜色 */
	private final int mMonthDayColor = 0xff0c97ff;
	/** 周的颜色 */
	private final int mWeekDayColor = 0xff6cc0ff;

	private final int mMonthColor = Color.WHITE;
	/** 选中日期的颜色 */
	private int mSelectHighlightColor;
	/** 日历背景色 */
	private int mCalendarBackgroundColor;
	/** 标题栏的颜色 */
	private final int mHeaderLineColor = Color.WHITE;
	/** 日期事件的样式 */
	private final DayShape mDayShape = DayShape.Circle;

	private OnMonthDayClickListener mOnMonthDayClickListner;

	private static final int THREE_DAYS_PER_PAGE = 3;

	private static final int FIVE_DAYS_PER_PAGE = 5;

	private static final int SEVEN_DAYS_PER_PAGE = 7;
	
	//第一行开头
	private final float FIRST_MONTH_DAY_COLUMN_GAP = 8;

	private final float mCircleStrokeWidth = 5;

	private float mCalendarXOffset;

	private float mCalendarYOffset;

	/**
	 * The weekday row, day row and month row take a quarter, a half and a quarter of the height; a
	 * 280-pixel view gives 70, 140 and 70.
	 */
	private static final float WEEK_DAY_HEIGHT_RATIO = 1.0f / 4;

	private static final float MONTH_DAY_HEIGHT_RATIO = 1.0f / 2;

	private static final float MONTH_HEIGHT_RATIO = 1.0f / 4;

	private final float mHeaderLineStrokeWidth = 5;

	private final float mWeekDayStrokeWidth = 3;

	private final float mMonthDayStrokeWidth = 5;

	private final float mMonthStrokeWidth = 5;
	
	/** 日历高度 */
	private float mCalendarHeight;

	/** 日历宽度 */
	private float mCalendarWidth;

	private float mRectWidth;

	private float mRectHeight;

	private float mWeekDayRectWidth;

	private float mWeekDayRectHeight;

	private float mMonthDayRectWidth;

	private float mMonthDayRectHeight;

	private float mMonthRectWidth;

	private float mMonthRectHeight;

	private float mWeekDayFontSize = 40;

	private float mMonthDayFontSize = 40;

	private float mMonthFontSize = 40;

	/**
	 * Drawn left to right in the same seven columns as mVisibleWeekList, so their order must
	 * follow mFirstDayOfWeek.
	 */
	private final String[] WEEK_DAY_NAME_LIST = new String[] { "日", "一", "二", "三", "四", "五", "六" };

	/**
	 * Anchor date of the shown week; getNeighborWeekList moves it by seven days and
	 * getNeighborMonthWeekList by one month.
	 */
	private Calendar mToday;

	/**
	 * Copy of the start date that does not move with mToday; it marks today's cell and sets
	 * currentIndex in initParameters.
	 */
	private Calendar mResevedToday;

	/**
	 * Null until setmDisplayMetrics is called; until then the font sizes keep their 40-pixel
	 * defaults.
	 */
	private DisplayMetrics mDisplayMetrics;

	/**
	 * Seven entries from the first day of the week, null until initParameters first runs; the
	 * neighbour methods reuse these objects, so their positions and hit boxes stay put.
	 */
	private List<MonthDayEvent> mVisibleWeekList;

	private final int mFirstDayOfWeek = Calendar.SUNDAY;

	private float mWidthPerRect;

	private int lastIndex;

	/**
	 * Column underlined by drawMonthDayRegion: today's column after initParameters, or the tapped
	 * column when a listener is set.
	 */
	private int currentIndex;
	/**
	 * Decoded in init; decodeResource gives null when the resource cannot be decoded, and drawing
	 * checks for that.
	 */
	private Bitmap bmpComplete;

	private final int mTodayHighlightColor = Color.YELLOW;

	private final int mSelectedHighlightColor = Color.GRAY;

	private int mStrokeColor;

	/**
	 * Dates as yyyy-MM-dd strings, matched by setTaskDays against each visible day.
	 */
	public ArrayList<String> taskDays;
	public ArrayList<String> getTaskDays() {
		return taskDays;
	}
	/**
	 * Marks are only added: a matching day gets hasTask set to true and any other day keeps its
	 * flag, and since initParameters replaces the entries, marks apply only to the entries current
	 * at the call.
	 */
	public void setTaskDays(ArrayList<String> taskDays) {
		this.taskDays = taskDays;
		// The pattern zero-pads month and day and uses the default time zone, so list entries must
		// use the same padded form to match.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if(Tools.isNotEmpty(mVisibleWeekList)){
			for (MonthDayEvent monthDayEvent : mVisibleWeekList) {
				Calendar cal = monthDayEvent.Cal;
				
				String temp = sdf.format(cal.getTime());
				if(taskDays!=null && !taskDays.isEmpty() && taskDays.contains(temp)){
					monthDayEvent.hasTask = true;
				}
			}
		}
		invalidate();
		
	}
	@Deprecated
	private float mScreenHeight;
	@Deprecated
	private float mScreenWidth;

	/**
	 * Also records the display size in the deprecated fields, which onSizeChanged later replaces
	 * with the view size.
	 */
	public WeekCalendar(Context context) {
		this(context, null);
		init();
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		mScreenWidth = dm.widthPixels;
		mScreenHeight = dm.heightPixels;
	}

	public DisplayMetrics getmDisplayMetrics() {
		return mDisplayMetrics;
	}

	/**
	 * Font sizes change at once but show only on the next redraw, as nothing here invalidates the
	 * view.
	 */
	public void setmDisplayMetrics(DisplayMetrics mDisplayMetrics) {
		this.mDisplayMetrics = mDisplayMetrics;
		updateTextSize();

	}

	public void setOnMonthDayClickListner(OnMonthDayClickListener listner) {
		this.mOnMonthDayClickListner = listner;
	}

	public WeekCalendar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		init();
	}

	public WeekCalendar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		mToday = Calendar.getInstance();
		// Weeks start on Sunday, as WEEK_DAY_NAME_LIST does, whatever the locale.
		mToday.setFirstDayOfWeek(mFirstDayOfWeek);
		// A separate copy, so moving mToday to other weeks never changes which date counts as
		// today; it keeps the Sunday week start too.
		mResevedToday = (Calendar) mToday.clone();
		EtvKidsApp.getInstance().getCurrentUser();
		
		bmpComplete = BitmapFactory.decodeResource(getResources(), R.drawable.complete);
	}

	/**
	 * Builds the week that contains mToday, starting on mToday's first day of week, which init sets
	 * to Sunday to match WEEK_DAY_NAME_LIST. For example, a Wednesday goes back three days.
	 */
	private List<MonthDayEvent> getCurrentWeek() {
		List<MonthDayEvent> currentWeekList = new ArrayList<MonthDayEvent>();
		Calendar lastWeek = (Calendar) mToday.clone();
		lastWeek.set(Calendar.DAY_OF_WEEK, lastWeek.getFirstDayOfWeek());
		for (int i = 0; i < DAYS_PER_PAGE; i++) {
			MonthDayEvent newWeekEvent = new MonthDayEvent();
			newWeekEvent.CurrentDayOfMonth = lastWeek.get(Calendar.DAY_OF_MONTH);
			newWeekEvent.Cal = (Calendar) lastWeek.clone();
			currentWeekList.add(newWeekEvent);
			// Calendar.add rolls over month and year ends, so a week starting on the 30th of a
			// 31-day month reads 30, 31, 1, 2, 3, 4, 5.
			lastWeek.add(Calendar.DAY_OF_MONTH, 1);
		}
		return currentWeekList;
	}

	/**
	 * Shifts mToday by a week and rewrites the existing seven entries in place, clearing Selected;
	 * centres, radii and hit boxes stay, and currentIndex keeps its column.
	 */
	private List<MonthDayEvent> getNeighborWeekList(boolean isNext) {
		if (isNext) {
			mToday.add(Calendar.DAY_OF_YEAR, +7);
		} else {
			mToday.add(Calendar.DAY_OF_YEAR, -7);
		}
		Calendar lastWeek = (Calendar) mToday.clone();
		lastWeek.set(Calendar.DAY_OF_WEEK, lastWeek.getFirstDayOfWeek());

		for (int i = 0; i < DAYS_PER_PAGE; i++) {
			mVisibleWeekList.get(i).Cal = (Calendar) lastWeek.clone();
			mVisibleWeekList.get(i).CurrentDayOfMonth = lastWeek.get(Calendar.DAY_OF_MONTH);
			mVisibleWeekList.get(i).Selected = false;
			lastWeek.add(Calendar.DAY_OF_MONTH, 1);
		}
		invalidate();
		return mVisibleWeekList;
	}

	/**
	 * Moves mToday by one calendar month, then shows the week holding that date; Calendar.add
	 * clamps the day, so the 31st moved into a 30-day month becomes the 30th.
	 */
	private List<MonthDayEvent> getNeighborMonthWeekList(boolean isNext) {
		if (isNext) {
			mToday.add(Calendar.MONTH, +1);
		} else {
			mToday.add(Calendar.MONTH, -1);
		}
		Calendar lastWeek = (Calendar) mToday.clone();
		lastWeek.set(Calendar.DAY_OF_WEEK, lastWeek.getFirstDayOfWeek());

		for (int i = 0; i < DAYS_PER_PAGE; i++) {
			mVisibleWeekList.get(i).Cal = (Calendar) lastWeek.clone();
			mVisibleWeekList.get(i).CurrentDayOfMonth = lastWeek.get(Calendar.DAY_OF_MONTH);
			mVisibleWeekList.get(i).Selected = false;
			lastWeek.add(Calendar.DAY_OF_MONTH, 1);
		}
		invalidate();
		return mVisibleWeekList;
	}
	
	/**
	 * Derives cell sizes from the view size, builds a fresh week from mToday and places each day's
	 * circle and hit box; it runs on every size change, so the old entries and their Selected and
	 * hasTask flags are replaced.
	 */
	private void initParameters() {
		mWidthPerRect = mCalendarWidth / DAYS_PER_PAGE;

		mWeekDayRectWidth = mCalendarWidth / DAYS_PER_PAGE;
		mWeekDayRectHeight = mCalendarHeight * WEEK_DAY_HEIGHT_RATIO;

		mMonthDayRectWidth = mCalendarWidth / DAYS_PER_PAGE;
		mMonthDayRectHeight = mCalendarHeight * MONTH_DAY_HEIGHT_RATIO;

		mMonthRectWidth = mCalendarWidth;
		mMonthRectHeight = mCalendarHeight * MONTH_HEIGHT_RATIO;

		mVisibleWeekList = new ArrayList<MonthDayEvent>();
		mVisibleWeekList = getCurrentWeek();

		float downXOrigin = getPaddingLeft();
		float downYOrigin = getPaddingTop();

		float startX = downXOrigin;
		// Day circles sit below the weekday row, whose height is added here.
		float startY = downYOrigin + mWeekDayRectHeight;

		// Running left edge of the next circle, starting FIRST_MONTH_DAY_COLUMN_GAP past the left
		// padding.
		float smallDayWidth = FIRST_MONTH_DAY_COLUMN_GAP + startX;
		// Example: 1080×280 gives cells 154.3 wide and day height 140. 154.3 < 140 is false, so
		// radius = 140 / 2 = 70.
		float radius = mMonthDayRectWidth < mMonthDayRectHeight ? (mMonthDayRectWidth / 2) : (mMonthDayRectHeight / 2);

		for (int i = 0; i < mVisibleWeekList.size(); i++) {
			// Each centre is its left edge plus the radius, then the edge moves one cell: with no
			// padding, radius 70 and cells 154.3 wide, centre x runs 78, 232.3 and so on, and y is
			// 70 + 70 = 140.
			float preCX = smallDayWidth + radius;
			float preCY = startY + radius;
			smallDayWidth = smallDayWidth + mMonthDayRectWidth;
			// The hit and text box is a square of half-side radius/2 + radius/5, that is 0.7 times
			// the radius; radius 70 gives a 98-pixel square.
			RectF rectf = new RectF(preCX - radius / 2 - radius / 5, preCY - radius / 2 - radius / 5, preCX + radius / 2 + radius / 5, preCY + radius / 2 + radius / 5);

			mVisibleWeekList.get(i).eventRectF = rectf;
			mVisibleWeekList.get(i).CX = preCX;
			mVisibleWeekList.get(i).CY = preCY;
			mVisibleWeekList.get(i).Radius = radius;

			// If today is not in this week, currentIndex keeps its earlier value.
			if (isSameDay(mVisibleWeekList.get(i).Cal, mResevedToday)) {
				currentIndex = i;
			}
		}
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		if(Tools.isNotEmpty(mVisibleWeekList)){
			for (MonthDayEvent monthDayEvent : mVisibleWeekList) {
				Calendar cal = monthDayEvent.Cal;
				
				sdf.format(cal.getTime());
				
			}
		}
	}
	public int getLastIndex() {
		return lastIndex;
	}

	public void setLastIndex(int lastIndex) {
		this.lastIndex = lastIndex;
	}
	public int getCurrentIndex() {
		return currentIndex;
	}

	/**
	 * Each non-gray day's Selected becomes whether its box holds the point, so a tap outside every
	 * box clears them; gray days keep their state, and the index update and listener call happen
	 * only when a listener is set.
	 */
	private void selectOnMonthDayEvent(float x, float y) {
		for (int i = 0; i < mVisibleWeekList.size(); i++) {

			MonthDayEvent dayEvent = mVisibleWeekList.get(i);

			if (!dayEvent.isGrayDate) {
				dayEvent.Selected = dayEvent.eventRectF.contains(x, y);
				if (dayEvent.Selected && mOnMonthDayClickListner != null) {
					dayEvent.weekindex = i;
					currentIndex = i;
					mOnMonthDayClickListner.onMonthDayClick(dayEvent);
				}
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean result = false;
		// Only the down event is handled and claimed, so a day is picked as the finger lands, not
		// when it lifts.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			selectOnMonthDayEvent(event.getX(), event.getY());
			invalidate();
			result = true;
		}
		return result;
	}

	/**
	 * Scales against a 1080×1920 reference by the smaller ratio: 720×1280 gives 0.667, so the
	 * sizes become 23, 36 and 27 pixels after rounding.
	 */
	private void updateTextSize() {
		if (mDisplayMetrics != null) {

			float heightPixels = mDisplayMetrics.heightPixels;
			float widthPixels = mDisplayMetrics.widthPixels;

			float scaleW = widthPixels / 1080;
			float scaleH = heightPixels / 1920;

			RATIO = Math.min(scaleW, scaleH);

			mWeekDayFontSize = Math.round(34 * RATIO);
			mMonthDayFontSize = Math.round(54 * RATIO);
			mMonthFontSize = Math.round(40 * RATIO);
		}
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The weekday row is drawn first and the day row second; both use geometry from
		// initParameters.
		drawWeekDayRegion(canvas);
		drawMonthDayRegion(canvas);

	}

	/**
	 * Draws one horizontal line the full calendar width along the top padding.
	 */
	private void drawHeaderLine(Canvas canvas) {
		float startX = getPaddingLeft();
		float startY = getPaddingTop();
		float stopX = startX + mCalendarWidth;
		float stopY = startY;
		Paint linePaint = new Paint();
		linePaint.setStrokeWidth(mHeaderLineStrokeWidth);
		linePaint.setColor(mHeaderLineColor);
		canvas.drawLine(startX, startY, stopX, stopY, linePaint);
	}

	private static final int PADDING_TOP = 10;
	private void drawTextWithinRect(Canvas canvas, String calculatedText, Paint paint, RectF rect, boolean bottomAlign) {
		Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

		// Centres the font's full height in the rect: top 0, bottom 70, metrics top -40 and bottom
		// 10 give (70 - 10 - 40) / 2 = 10, so the baseline sits at 10 + 40 = 50.
		float centerRectY = rect.top + (rect.bottom - rect.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2.0f;
		float baseline = centerRectY - fontMetricsInt.top;

		paint.setTextAlign(Paint.Align.CENTER);

		int strWidth = 0;
		// With bottomAlign set, x moves left by half the text's bound width, so the centred text
		// ends near the rect's middle.
		if (bottomAlign) {
			Rect targetRect = new Rect();

			paint.getTextBounds(calculatedText, 0, calculatedText.length(), targetRect);
			strWidth = targetRect.width() / 2;
		}

		canvas.drawText(calculatedText, rect.centerX() - strWidth, baseline, paint);
	}

	private void drawWeekDayRegion(Canvas canvas) {
		float startX = getPaddingLeft();
		// Labels start PADDING_TOP below the top padding and fill one weekday-wide cell each.
		float startY = getPaddingTop() + PADDING_TOP;
		Paint wdPaint = new Paint();
		wdPaint.setStrokeWidth(mWeekDayStrokeWidth);
		wdPaint.setTextSize(mWeekDayFontSize);
		wdPaint.setAntiAlias(true);
		wdPaint.setColor(mWeekDayColor);

		for (int i = 0; i < WEEK_DAY_NAME_LIST.length; i++) {
			RectF rect = new RectF(startX, startY, startX + mWeekDayRectWidth, startY + mWeekDayRectHeight);
			startX += mWeekDayRectWidth;

			String weekDayEntry = WEEK_DAY_NAME_LIST[i];
			drawTextWithinRect(canvas, weekDayEntry, wdPaint, rect, true);
		}
	}

	/**
	 * Each day's number is drawn in its hit box, gray when isGrayDate is set and mMonthDayColor
	 * otherwise; the branches split plain days, the selected day and today. Days with a task get
	 * the bitmap below, and the currentIndex column gets an underline.
	 */
	private void drawMonthDayRegion(Canvas canvas) {
		Paint monthDayPaint = new Paint();
		monthDayPaint.setTextSize(mMonthDayFontSize);
		monthDayPaint.setAntiAlias(true);
		Path path =new Path();
		
		for (int i = 0; i < mVisibleWeekList.size(); i++) {
			RectF rect = mVisibleWeekList.get(i).eventRectF;

			monthDayPaint.setStrokeWidth(mMonthDayStrokeWidth);
			if (!mVisibleWeekList.get(i).Selected && !isSameDay(mVisibleWeekList.get(i).Cal, mResevedToday)) {
				monthDayPaint.setStyle(Paint.Style.STROKE);
				if (mVisibleWeekList.get(i).isGrayDate) {
					monthDayPaint.setColor(0xffa9a9a9);
				} else {
					monthDayPaint.setColor(mMonthDayColor);
				}
				float cx = mVisibleWeekList.get(i).CX;
				float cy = mVisibleWeekList.get(i).CY;
				float radius = mVisibleWeekList.get(i).Radius;
				monthDayPaint.setStyle(Paint.Style.FILL);
				monthDayPaint.setStrokeWidth(mCircleStrokeWidth);

				drawTextWithinRect(canvas, String.valueOf(mVisibleWeekList.get(i).CurrentDayOfMonth), monthDayPaint, rect, false);

			} else if (mVisibleWeekList.get(i).Selected) {
				
				monthDayPaint.setStyle(Paint.Style.FILL);
				canvas.save();
				float cx = mVisibleWeekList.get(i).CX;
				float cy = mVisibleWeekList.get(i).CY;
			 	float radius = mVisibleWeekList.get(i).Radius+5;
			 	
			 	canvas.translate(cx, cy);
			 	
			 	path.reset();
			 	canvas.clipPath(path, Region.Op.INTERSECT);
			 	canvas.drawPath(path, monthDayPaint);
			 	
			 	canvas.restore();
			 	
				if (mVisibleWeekList.get(i).isGrayDate) {
					monthDayPaint.setColor(0xffa9a9a9);
				} else {
					monthDayPaint.setColor(mMonthDayColor);
				}
				monthDayPaint.setStrokeWidth(mMonthDayStrokeWidth);
				drawTextWithinRect(canvas, String.valueOf(mVisibleWeekList.get(i).CurrentDayOfMonth), monthDayPaint, rect, false);
			} else {
				monthDayPaint.setStyle(Paint.Style.FILL);
			 	canvas.save();
			 
			 	float cx = mVisibleWeekList.get(i).CX;
				float cy = mVisibleWeekList.get(i).CY;
			 	float radius = mVisibleWeekList.get(i).Radius+5;
			 	
			 	//将画布移动某个距离
			 	canvas.translate(cx, cy);
			 	
			 	path.reset();
			 	canvas.clipPath(path, Region.Op.INTERSECT);
			 	canvas.drawPath(path, monthDayPaint);
			 	//回复画布原状态
			 	canvas.restore();
				
			 	if (mVisibleWeekList.get(i).isGrayDate) {
					monthDayPaint.setColor(0xffa9a9a9);
				} else {
					monthDayPaint.setColor(mMonthDayColor);
				}
			 	monthDayPaint.setStrokeWidth(mMonthDayStrokeWidth);
			 	drawTextWithinRect(canvas, String.valueOf(mVisibleWeekList.get(i).CurrentDayOfMonth), monthDayPaint, rect, false);
			}
			
				// The bitmap's left edge sits at the box's horizontal middle and its top 6 pixels
				// below the box, so a box from 29 to 127 puts it at x 78.
				if(bmpComplete!=null&&mVisibleWeekList.get(i).hasTask) {
					float cx = mVisibleWeekList.get(i).eventRectF.left;
					float cx2 = (cx+mVisibleWeekList.get(i).eventRectF.right)/2;
					canvas.drawBitmap(bmpComplete, cx2, mVisibleWeekList.get(i).eventRectF.bottom+6, monthDayPaint);
				}
		}
		// 选择的日期画横线
		canvas.drawLine(mVisibleWeekList.get(currentIndex).eventRectF.left, mVisibleWeekList.get(currentIndex).eventRectF.bottom + 3, mVisibleWeekList.get(currentIndex).eventRectF.right, mVisibleWeekList.get(currentIndex).eventRectF.bottom + 3, monthDayPaint);

	}

	/**
	 * Compares year and day of year only, so the time of day does not matter.
	 */
	private boolean isSameDay(Calendar cal1, Calendar cal2) {
		return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}

	private void drawMonthRegion(Canvas canvas) {
		float startX = getPaddingLeft();
		float startY = getPaddingTop() + mWeekDayRectHeight + mMonthDayRectHeight;

		Paint monthPaint = new Paint();
		monthPaint.setStrokeWidth(mMonthStrokeWidth);
		monthPaint.setTextSize(mMonthFontSize);
		monthPaint.setAntiAlias(true);
		monthPaint.setColor(Color.BLUE);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		mCalendarWidth = w;
		mCalendarHeight = h;
		initParameters();

		mScreenWidth = w;
		mScreenHeight = h;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		// Defaults used when the parent does not fix the size: AT_MOST caps them, so wrap_content
		// in a 1080-pixel-wide parent gives 300 wide, and UNSPECIFIED uses them as they are.
		int width = 300;
		int height = 280;

		if (widthMode != MeasureSpec.EXACTLY) {
			if (widthMode == MeasureSpec.AT_MOST) {
				widthSize = Math.min(width, widthSize);
			} else {
				widthSize = width;
			}
		}

		if (heightMode != MeasureSpec.EXACTLY) {
			if (heightMode == MeasureSpec.AT_MOST) {
				heightSize = Math.min(height, heightSize);
			} else {
				heightSize = height;
			}
		}
		setMeasuredDimension(widthSize, heightSize);
	}
}
