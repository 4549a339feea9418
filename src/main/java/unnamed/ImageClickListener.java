package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.PersonalInformationActivity2;

/**
 * The avatar row of the profile screen: opens the image picker. The picked image comes back on
 * request 100 with the extra "image".
 */
public class ImageClickListener implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public ImageClickListener(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, PickImageActivity.class), 100);
	}
}
