/*
 * Each click builds a new YearMonthDayPicker. Its confirm handler copies the selected date string
 * into the visible birthday view and into the screen's stored birthday.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

import com.galdedex.kids.activity.PersonalInformationActivity2;
import com.galdedex.kids.view.YearMonthDayPicker;

/**
 * Opens the date picker for the child's birthday on the profile screen; the chosen date is shown
 * and kept as the selected birthday.
 */
public class BirthClickListener implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public BirthClickListener(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		final YearMonthDayPicker picker = new YearMonthDayPicker(activity);
		// The picker is read when the dialog button is pressed, not when the dialog is built, so
		// the handler gets the final choice.
		picker.build(null, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String date = picker.getSelectedDate();
				PersonalInformationActivity2.getBabyBirthView(activity).setText(date);
				PersonalInformationActivity2.setSelectedBirth(activity, date);
			}
		});
		picker.show();
	}
}
