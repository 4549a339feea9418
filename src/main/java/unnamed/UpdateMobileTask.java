/*
 * Changes the account's phone number to one confirmed by a verification code. The number and code
 * are fixed at construction, and doInBackground PUTs them to a route built from the user's sno.
 * onReceiveData closes the screen with a result and updates the cached user's number on success,
 * or opens login on code 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.AlterPhoneNumActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * 更换手机号
 *
 */
public class UpdateMobileTask implements IAsyncTask {
	final AlterPhoneNumActivity activity;
	/**
	 * These are captured at construction and only read afterwards.
	 */
	private final String mobile, code;

	public UpdateMobileTask(final AlterPhoneNumActivity activity, final String mobile, final String code) {
		this.activity = activity;
		this.mobile = mobile;
		this.code = code;
	}

	@Override
	public void onReceiveData(Activity tar, ResponseResult result) {

		if (result.isSuccess()) {
			//更改手机号成功
			Toast.makeText(activity.getApplicationContext(), result.data, Toast.LENGTH_SHORT).show();
			// The activity gets a true result before the cached user is changed.
			activity.finishWithResult(true);

			LeUser user = EtvKidsApp.getInstance().getCurrentUser();
			if (user != null) {
				// The new number is written into the cached user only when one exists;
				// setCurrentUser then receives that same object.
				user.mobile = mobile;
			}
			EtvKidsApp.getInstance().setCurrentUser(user);
			activity.finish();
		} else if (result.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Code 2 opens login and sets no result for this screen here.
			activity.startActivity(intent);
		} else {
			activity.finishWithResult(false);
		}
	}

	/**
	 * The user's sno forms the request path; the stored user stands in when the app holds none.
	 */
	@Override
	public ResponseResult doInBackground(Activity tar) {
		LeUser user = EtvKidsApp.getInstance().getCurrentUser();
		if (user == null) {
			user = Tools.restoreLeUser();
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/" + user.sno + "/update_mobile", params, "PUT");
	}
}
