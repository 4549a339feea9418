/*
 * Handles a tap in the gender dialog of either the profile screen or the basic-info form. It turns
 * the row position into a gender code, writes the row's label and code into that screen, and
 * closes the dialog.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.FillInfoPopupActivity;
import com.galdedex.kids.activity.PersonalInformationActivity2;

/**
 * Takes the tapped gender of the gender dialog into the profile or the basic-info form. The list
 * holds 男孩 then 女孩, whose gender codes are 1 and 0.
 */
public class SexItemClickListener implements AdapterView.OnItemClickListener {
	final Activity activity;

	public SexItemClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Row 0 maps to code 1 and any other row to code 0; for example, tapping row 1 stores 0.
		int sexIndex = position == 0 ? 1 : 0;
		// Any activity other than the profile screen is cast to the basic-info form, so this
		// listener must only be given one of those two screens.
		if (activity instanceof PersonalInformationActivity2) {
			PersonalInformationActivity2 profileActivity = (PersonalInformationActivity2) activity;
			PersonalInformationActivity2.getSexView(profileActivity).setText((String) PersonalInformationActivity2.getOptions(profileActivity).get(position));
			PersonalInformationActivity2.setSexIndex(profileActivity, sexIndex);
			PersonalInformationActivity2.getDialog(profileActivity).dismiss();
		} else {
			FillInfoPopupActivity fillInfoActivity = (FillInfoPopupActivity) activity;
			FillInfoPopupActivity.getGenderView(fillInfoActivity).setText((String) FillInfoPopupActivity.getSexList(fillInfoActivity).get(position));
			FillInfoPopupActivity.setSexIndex(fillInfoActivity, sexIndex);
			FillInfoPopupActivity.getDialog(fillInfoActivity).dismiss();
			// Only the form gets this extra step, and it runs last, after the new gender code is
			// already set.
			FillInfoPopupActivity.refreshButtonsFrom(fillInfoActivity);
		}
	}
}
