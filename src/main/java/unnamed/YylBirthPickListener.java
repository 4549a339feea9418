/*
 * Handles the date dialog's button: it copies the picker's selected date into the form's birthday
 * field, then asks the form to refresh its buttons, so the refresh already sees the new date.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.FillYYLActivity;
import com.galdedex.kids.view.YearMonthDayPicker;

/**
 * Writes the date chosen in the picker into the birthday field of the partner-info form.
 */
public class YylBirthPickListener implements DialogInterface.OnClickListener {
	final FillYYLActivity activity;
	final YearMonthDayPicker picker;

	public YylBirthPickListener(FillYYLActivity activity, YearMonthDayPicker picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FillYYLActivity.getBirthView(activity).setText(picker.getSelectedDate());
		FillYYLActivity.refreshButtonsFrom(activity);
	}
}
