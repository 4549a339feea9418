/*
 * Click handler on the profile's name row. Its only action is to start AlterParentNickNameActivity
 * for a result.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.AlterParentNickNameActivity;
import com.galdedex.kids.activity.PersonalInformationActivity2;

/**
 * Opens the nickname screen from the profile. The new nickname comes back on request 105 with the
 * extra "newParentNickName".
 */
public class NameClickListener implements View.OnClickListener {
	final PersonalInformationActivity2 activity;

	public NameClickListener(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 105 is the request code that PersonalInformationActivity2 must match in onActivityResult
		// to pick up the new nickname.
		activity.startActivityForResult(new Intent(activity, AlterParentNickNameActivity.class), 105);
	}
}
