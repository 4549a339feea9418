/*
 * Forwards a tap to the profile screen's showSexDialog. The choices made in that dialog are not
 * handled by this listener.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.PersonalInformationActivity2;

/**
 * Opens the profile's gender dialog.
 */
public class ProfileSexClickListener implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public ProfileSexClickListener(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSexDialog();
	}
}
