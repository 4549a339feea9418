/*
 * A confirm handler for a YearMonthDayPicker on the fill-info screen. It is built with that picker
 * so it can read the date when the button is pressed.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.FillInfoPopupActivity;
import com.galdedex.kids.view.YearMonthDayPicker;

/**
 * Writes the date chosen in the picker into the birthday field of the info form.
 */
public class BirthPickListener implements DialogInterface.OnClickListener {
	final FillInfoPopupActivity activity;
	final YearMonthDayPicker picker;

	public BirthPickListener(FillInfoPopupActivity activity, YearMonthDayPicker picker) {
		this.activity = activity;
		this.picker = picker;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		FillInfoPopupActivity.getBirthView(activity).setText(picker.getSelectedDate());
		// Re-checks the screen's buttons after the field changes, because the birthday now has a
		// value.
		FillInfoPopupActivity.refreshButtonsFrom(activity);
	}
}
