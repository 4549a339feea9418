/*
 * Works in two steps: doInBackground builds a PUT to the member's profile from the screen's
 * current fields, and onReceiveData handles the answer. A success replaces the member held by the
 * screen, by the app and in local storage with the member the server returns. An answer with code
 * 2 sends the user to login. Any other failure shows the server's message, if there is one, and
 * keeps the screen open.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.PersonalInformationActivity2;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * Saves the profile screen's nickname, baby's birthday and gender to the member's profile, keeps
 * the saved member as the current one and closes the screen.
 */
public class ProfileSaveTask implements IAsyncTask {
	final PersonalInformationActivity2 activity;

	public ProfileSaveTask(PersonalInformationActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		// The screen may not hold a member yet, so the stored one is restored and kept on the
		// screen for later calls.
		if (PersonalInformationActivity2.getUser(activity) == null) {
			PersonalInformationActivity2.setUser(activity, Tools.restoreLeUser());
		}
		LeUser user = PersonalInformationActivity2.getUser(activity);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("nickname", PersonalInformationActivity2.getNicknameView(activity).getText().toString().trim());
		params.put("angel_dob", PersonalInformationActivity2.getBabyBirthView(activity).getText().toString().trim());
		// The gender is sent as the screen's selected index, not as text.
		params.put("angel_gender", PersonalInformationActivity2.getSexIndex(activity));
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/" + user.sno + "/profile", params, "PUT");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.isSuccess()) {
			LeUser user = JsonSerializer.getInstance().deserialize(result.data, LeUser.class);
			// If the body does not parse, the stored member is left unchanged, yet the screen
			// still reports success and closes.
			if (user != null) {
				PersonalInformationActivity2.setUser(activity, user);
				EtvKidsApp.getInstance().setCurrentUser(user);
				Tools.saveLeUser(user);
			}
			activity.showAlert("保存成功");
			activity.finish();
		} else if (result.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			// FLAG_ACTIVITY_SINGLE_TOP reuses the login screen when it is already on top instead
			// of stacking another one.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} else if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
	}
}
