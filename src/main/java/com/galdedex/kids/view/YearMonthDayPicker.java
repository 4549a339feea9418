/*
 * Shows a themed dialog with three wheels for year, month and day, and keeps a Calendar of the
 * chosen date in step with them. The constructor inflates the wheel layout once. build() then sets
 * the wheel ranges and start values, attaches the listeners and creates the dialog, and it must
 * run before show(). Each wheel's listener moves the chosen Calendar by the wheel's change, pulls
 * it back to today if it passes today, and puts the new date in the dialog title. The getters read
 * either the wheels or today's values captured by the last build().
 */
package com.galdedex.kids.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import com.galdedex.kids.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class YearMonthDayPicker{
	NumberPicker monthNumberPicker;
	NumberPicker yearNumberPicker;
	NumberPicker dayNumberPicker;
	/**
	 * Today's date and time, taken at each build(), and the upper limit the listeners hold the
	 * selected date to.
	 */
	Calendar todayCalendarInstance;
	Calendar selectedCalendarInstance;
	/**
	 * Today's day, zero-based month and year, captured by build() and used whenever the selection
	 * is pulled back to today.
	 */
	int currentDay;
	int currentYear;
	int currentMonth;
	/**
	 * Created as the last step of build(), and retitled by the wheel listeners, which only run
	 * once the dialog exists.
	 */
	AlertDialog pickerDialog;

	private static final int MIN_YEAR = 1970;
	private static final int MAX_YEAR = 2099;
	/**
	 * Set by build(); show() refuses to run while it is false.
	 */
	private boolean build = false;
	private final Activity activity;
	/**
	 * Inflated once and reused by every build(), so each later build() must first detach it from
	 * the dialog it was given before.
	 */
	final View view;
	private AlertDialog.Builder builder;

	public YearMonthDayPicker(Activity activity) {
		this.activity = activity;
		ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(this.activity,
				R.style.cust_dialog);
		LayoutInflater localInflater = activity
				.getLayoutInflater().cloneInContext(contextThemeWrapper);
		// The inflater is cloned with the dialog theme so the wheels take that style; a null root
		// leaves the view unattached until the builder takes it.
		view = localInflater.inflate(
				R.layout.day_month_year_picker_layout, null);
	}

	public void build(DialogInterface.OnClickListener onNegativeClickListener,
			DialogInterface.OnClickListener onPositiveClickListener) {
		// Passing -1 for all three defaults makes the dialog open on today.
		build(-1, -1, -1, onNegativeClickListener, onPositiveClickListener);
	}

	/**
	 * Out-of-range defaults, and -1, fall back to today's value. The day is checked against the
	 * length of today's month, then kept within the length of the month given.
	 */
	public void build(final int defaultDay, final int defaultMonth, final int defaultYear,
			DialogInterface.OnClickListener onNegativeClickListener,
			DialogInterface.OnClickListener onPositiveClickListener) {
		todayCalendarInstance = Calendar.getInstance();
		// The selected date starts as a copy of today and is moved to the defaults below. The
		// listeners only move it by deltas from there.
		selectedCalendarInstance = (Calendar) todayCalendarInstance.clone();
		int actualMaximum = todayCalendarInstance
				.getActualMaximum(Calendar.DAY_OF_MONTH);

		// Get current date
		currentMonth = todayCalendarInstance.get(Calendar.MONTH);
		currentYear = todayCalendarInstance.get(Calendar.YEAR);
		currentDay = todayCalendarInstance.get(Calendar.DAY_OF_MONTH);
		
		int mDay = (defaultDay > actualMaximum || defaultDay < 1) ? currentDay : defaultDay;
		// Month is zero-based, with 0 for January; -1 passes this test and is turned into today's
		// month below.
		int mMonth = (defaultMonth > 11 || defaultMonth < -1) ? currentMonth : defaultMonth;
		int mYear = (defaultYear < MIN_YEAR || defaultYear > MAX_YEAR) ? currentYear : defaultYear;
		if(mMonth == -1){
			mMonth = currentMonth;
		}
		if(mYear == -1){
			mYear = currentYear;
		}
		if(mDay == -1){
			mDay = currentDay;
		}
		// Day 1 is set first so the month length is read for the chosen year and month. With
		// defaults 31, 1, 2021 and a 31-day current month, February 2021 has 28 days, so the day
		// becomes min(31, 28) = 28.
		selectedCalendarInstance.set(mYear, mMonth, 1);
		actualMaximum = selectedCalendarInstance.getActualMaximum(Calendar.DAY_OF_MONTH);
		mDay = Math.min(mDay, actualMaximum);
		selectedCalendarInstance.set(Calendar.DAY_OF_MONTH, mDay);
		
		builder = new AlertDialog.Builder(new ContextThemeWrapper(activity,
				R.style.cust_dialog));
		// A view still held by the dialog of an earlier build() is taken out of it first.
		if (view.getParent() != null)
			((ViewGroup) view.getParent()).removeView(view);
		builder.setView(view);
		
		// Month picker
		monthNumberPicker = (NumberPicker) view
				.findViewById(R.id.monthNumberPickerButton);
		// Wheel values stay 0 to 11 to match Calendar.MONTH, while the labels shown read 1 to 12.
		monthNumberPicker
				.setDisplayedValues(PICKER_DISPLAY_MONTHS_NAMES);
		monthNumberPicker.setMinValue(0);
		monthNumberPicker.setMaxValue(MONTHS.length - 1);

		// Year picker
		yearNumberPicker = (NumberPicker) view
				.findViewById(R.id.yearNumberPickerButton);
		yearNumberPicker.setMinValue(MIN_YEAR);
		yearNumberPicker.setMaxValue(MAX_YEAR);

		// Day picker
		dayNumberPicker = (NumberPicker) view
				.findViewById(R.id.dayNumberPickerButton);
		dayNumberPicker.setMinValue(1);
		// The day range follows the length of the chosen month, not today's month.
		dayNumberPicker.setMaxValue(actualMaximum);

		monthNumberPicker.setValue(mMonth);
		yearNumberPicker.setValue(mYear);
		dayNumberPicker.setValue(mDay);
		
		// Blocks focus from reaching the text field inside each wheel.
		monthNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		yearNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
		dayNumberPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

		yearNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				boolean setToCurrent = false;
				// The calendar is moved by the wheel's change, not set to its value, so going from
				// 2020 to 2021 adds one year and keeps the chosen month and day.
				selectedCalendarInstance
						.add(Calendar.YEAR, newVal - oldVal);
				// The selected calendar is a clone of today with the same time of day, so picking
				// today itself is not after today; any later date is replaced with today.
				if (selectedCalendarInstance
						.after(todayCalendarInstance)) {
					selectedCalendarInstance.set(Calendar.YEAR,
							currentYear);
					selectedCalendarInstance.set(Calendar.MONTH,
							currentMonth);
					selectedCalendarInstance.set(Calendar.DAY_OF_MONTH,
							currentDay);
					setToCurrent = true;
				}

				// A new year can change February's length, so the day wheel's upper bound is
				// updated.
				int actualMaximum = selectedCalendarInstance
						.getActualMaximum(Calendar.DAY_OF_MONTH);
				dayNumberPicker.setMaxValue(actualMaximum);
				pickerDialog.setTitle(getSelectedDate());
				view.invalidate();
				// The wheels are reset after the title is set; setValue called from code does not
				// run this listener again.
				if (setToCurrent) {
					yearNumberPicker.setValue(currentYear);
					monthNumberPicker.setValue(currentMonth);
					dayNumberPicker.setValue(currentDay);
				}
			}
		});

		monthNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				boolean setToCurrent = false;
				selectedCalendarInstance
						.add(Calendar.MONTH, newVal - oldVal);
				if (selectedCalendarInstance
						.after(todayCalendarInstance)) {
					selectedCalendarInstance.set(Calendar.YEAR,
							currentYear);
					selectedCalendarInstance.set(Calendar.MONTH,
							currentMonth);
					selectedCalendarInstance.set(Calendar.DAY_OF_MONTH,
							currentDay);
					setToCurrent = true;
				}

				int actualMaximum = selectedCalendarInstance
						.getActualMaximum(Calendar.DAY_OF_MONTH);
				dayNumberPicker.setMaxValue(actualMaximum);
				// Lowers the day wheel when the new month is shorter, so 31 in a 30-day month
				// becomes 30.
				if(dayNumberPicker.getValue() > actualMaximum)
					dayNumberPicker.setValue(actualMaximum);
					
				pickerDialog.setTitle(getSelectedDate());
				view.invalidate();
				if (setToCurrent) {
					yearNumberPicker.setValue(currentYear);
					monthNumberPicker.setValue(currentMonth);
					dayNumberPicker.setValue(currentDay);
				}
			}
		});

		dayNumberPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
			public void onValueChange(NumberPicker picker, int oldVal,
					int newVal) {
				boolean setToCurrent = false;
				// Adds the difference as days, so moving from 15 to 16 puts the date forward one
				// day.
				selectedCalendarInstance
						.add(Calendar.DAY_OF_YEAR, newVal - oldVal);
				if (selectedCalendarInstance
						.after(todayCalendarInstance)) {
					selectedCalendarInstance.set(Calendar.YEAR,
							currentYear);
					selectedCalendarInstance.set(Calendar.MONTH,
							currentMonth);
					selectedCalendarInstance.set(Calendar.DAY_OF_MONTH,
							currentDay);
					setToCurrent = true;
				}

				pickerDialog.setTitle(getSelectedDate());
				view.invalidate();
				if (setToCurrent) {
					yearNumberPicker.setValue(currentYear);
					monthNumberPicker.setValue(currentMonth);
					dayNumberPicker.setValue(currentDay);
				}
			}
		});

		// The first title is the date built from the defaults above.
		builder.setTitle(getSelectedDate());
		builder.setPositiveButton(
				activity.getString(R.string.yearMonthDayPicker_done),
				onPositiveClickListener);
		builder.setNegativeButton(
				activity.getString(R.string.yearMonthDayPicker_cancel),
				onNegativeClickListener);
		// Recolours the dividers now that all three wheels have been found in the view.
		setDividerColor();
		build = true;
		pickerDialog = builder.create();
	}

	public void setDividerColor() {
		setDividerColor(yearNumberPicker);
		setDividerColor(monthNumberPicker);
		setDividerColor(dayNumberPicker);
	}

	private void setDividerColor(NumberPicker picker) {

		// Finds NumberPicker's private mSelectionDivider field by reflection and replaces it with
		// a plain colour drawable. If no field has that name, nothing changes; errors while
		// setting it are printed and skipped.
		java.lang.reflect.Field[] pickerFields = NumberPicker.class
				.getDeclaredFields();
		for (java.lang.reflect.Field pf : pickerFields) {
			if (pf.getName().equals("mSelectionDivider")) {
				pf.setAccessible(true);
				try {
					pf.set(picker,new ColorDrawable(activity.getResources().getColor(R.color.info_box_separator_color)));
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (Resources.NotFoundException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
				// Only one field can match, so the search stops there.
				break;
			}
		}
	}

	/**
	 * Null until build() has run.
	 */
	public AlertDialog getDialog(){
		return pickerDialog;
	}
	
	public void show() {
		// Stops show() from running before build() has created the dialog.
		if (build == false)
			throw new IllegalStateException("Build picker before use");
		pickerDialog.show();
	}

	/**
	 * Zero-based, with 0 for January, as in Calendar.MONTH.
	 */
	public int getSelectedMonth() {
		return monthNumberPicker.getValue();
	}

	public String getSelectedMonthName() {
		return MONTHS[monthNumberPicker.getValue()];
	}

	/**
	 * Returns the label shown on the wheel, "1" to "12", not an abbreviated name.
	 */
	public String getSelectedMonthShortName() {
		return PICKER_DISPLAY_MONTHS_NAMES[monthNumberPicker.getValue()];
	}

	public int getSelectedYear() {
		return yearNumberPicker.getValue();
	}

	public int getSelectedDay() {
		return dayNumberPicker.getValue();
	}

	/**
	 * Today's values as captured by the last build(), not the selection.
	 */
	public int getCurrentYear() {
		return currentYear;
	}

	public int getCurrentMonth() {
		return currentMonth;
	}

	public int getCurrentDay() {
		return currentDay;
	}

	/**
	 * Reads the selected Calendar rather than the wheels; the MM pattern prints the zero-based
	 * month as 01 to 12.
	 */
	public String getSelectedDate() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

		return sdf.format(selectedCalendarInstance.getTime());
	}

	/**
	 * Replaces the listener set in build(), so that wheel no longer updates the selected date and
	 * title or limits it to today unless the new listener does so.
	 */
	public void setDayValueChangedListener(NumberPicker.OnValueChangeListener listener) {
		dayNumberPicker.setOnValueChangedListener(listener);
	}

	public void setMonthValueChangedListener(NumberPicker.OnValueChangeListener listener) {
		monthNumberPicker.setOnValueChangedListener(listener);
	}

	public void setYearValueChangedListener(NumberPicker.OnValueChangeListener listener) {
		yearNumberPicker.setOnValueChangedListener(listener);
	}

	/**
	 * Wrapping lets the wheel roll from its last value back to its first.
	 */
	public void setDayWrapSelectorWheel(boolean wrap) {
		dayNumberPicker.setWrapSelectorWheel(wrap);
	}

	public void setMonthWrapSelectorWheel(boolean wrap) {
		monthNumberPicker.setWrapSelectorWheel(wrap);
	}

	public void setYearWrapSelectorWheel(boolean wrap) {
		yearNumberPicker.setWrapSelectorWheel(wrap);
	}

	/**
	 * Labels shown on the month wheel, indexed by its 0 to 11 value.
	 */
	private static final String[] PICKER_DISPLAY_MONTHS_NAMES = { "1", "2",
			"3", "4", "5", "6", "7", "8", "9", "10", "11", "12" };

	/**
	 * Full names for getSelectedMonthName(), with the same indexing.
	 */
	private static final String[] MONTHS = { "January", "February", "March",
			"April", "May", "June", "July", "August", "September", "October",
			"November", "December" };
}
