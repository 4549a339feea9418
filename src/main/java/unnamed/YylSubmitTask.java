/*
 * doInBackground builds a PUT to the member's profile endpoint from the form's fields, falling
 * back to the member stored on disk when the form has none. onReceiveData handles the reply. On
 * success, the returned member, if it parses, replaces the form's copy, the app's copy and the
 * stored copy; the info is then marked filled and the form closes. A reply with code 2 opens the
 * login screen instead, and any other failure with a message shows that message.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.FillYYLActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * Saves the partner-info form (nickname, baby's birthday and gender, role, uploaded avatar) to the
 * member's profile, then closes the form over the main screen.
 */
public class YylSubmitTask implements IAsyncTask {
	final FillYYLActivity activity;

	public YylSubmitTask(FillYYLActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		// Without this step, user.sno below would be read from a null user whenever the form was
		// opened without one.
		if (FillYYLActivity.getUser(activity) == null) {
			FillYYLActivity.setUser(activity, Tools.restoreLeUser());
		}
		LeUser user = FillYYLActivity.getUser(activity);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("nickname", FillYYLActivity.getParentNicknameEdit(activity).getText().toString().trim());
		params.put("angel_dob", FillYYLActivity.getBirthView(activity).getText().toString().trim());
		// The gender code set by YylSexItemClickListener: 1 for 男孩 and 0 for 女孩.
		params.put("angel_gender", FillYYLActivity.getSexIndex(activity));
		params.put("parent_role", FillYYLActivity.getParentRole(activity));
		// Sent only when an avatar was uploaded, so an earlier avatar is kept otherwise.
		if (Tools.isNotEmpty(FillYYLActivity.getParentImagePath(activity))) {
			params.put("avatar", FillYYLActivity.getParentImagePath(activity));
		}
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/" + user.sno + "/profile", params, "PUT");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.isSuccess()) {
			LeUser user = JsonSerializer.getInstance().deserialize(result.data, LeUser.class);
			if (user != null) {
				FillYYLActivity.setUser(activity, user);
				EtvKidsApp.getInstance().setCurrentUser(user);
				Tools.saveLeUser(user);
			}
			// Set on every success, even when the body parses to no member and the cached copies
			// stay as they were.
			EtvConfig.isInfoFilled = true;
			activity.finish();
		} else if (result.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			// SINGLE_TOP reuses a login screen already at the top of the stack instead of stacking
			// a second one.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} else if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
	}
}
