/*
 * Forwards a tap on the profile screen's save button to
 * PersonalInformationActivity2.triggerSubmit, which does the saving. The listener keeps no state
 * beyond that screen.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.PersonalInformationActivity2;

/**
 * The save button of the profile screen: submits the nickname, birthday and gender.
 */
public class ProfileSaveClickListener implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public ProfileSaveClickListener(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		PersonalInformationActivity2.triggerSubmit(activity);
	}
}
