/*
 * Task that GETs the member record for the given member's serial number. onReceiveData acts only
 * on code 2, opening the login screen; it ignores success and every other failure.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.SettingActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;

import java.util.HashMap;

/**
 * Asks the server for the member signing out of Settings. The screen is replaced by the login
 * screen and the local session is cleared meanwhile, so the answer only matters when the session
 * is no longer valid.
 */
public class UserInfoCallback implements IAsyncTask {
	final SettingActivity activity;
	/**
	 * The member is held from construction, so the request still has a serial number when the
	 * app's session has been cleared in the meantime.
	 */
	private final LeUser user;

	public UserInfoCallback(SettingActivity activity, LeUser user) {
		this.activity = activity;
		this.user = user;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/" + user.sno, params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// SINGLE_TOP reuses a login screen that is already on top instead of stacking another.
			activity.startActivity(intent);
		}
	}
}
