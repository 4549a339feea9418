/*
 * Requests a verification code for the number typed on the change-phone screen. doInBackground
 * reads the number and sends a GET, and onReceiveData shows any server message and, on success,
 * starts the screen's countdown.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.activity.AlterPhoneNumActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

class AlterPhoneCodeTask implements IAsyncTask {
	/**
	 * The activity is reached through this listener's clickListener field.
	 */
	final AlterPhoneNumAnimationListener parent;

	AlterPhoneCodeTask(final AlterPhoneNumAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void onReceiveData(Activity activity, ResponseResult result) {
		// The two checks are independent, so a successful reply that carries a message both shows
		// the alert and starts the countdown.
		if (Tools.isNotNullStr(result.data)) {
			parent.clickListener.activity.showAlert(result.data);
		}
		if (result.isSuccess()) {
			parent.clickListener.activity.startCountdown();
		}
	}

	@Override
	public ResponseResult doInBackground(Activity activity) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", parent.clickListener.activity.getNewPhoneTextView().getText().toString());
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/get_code", params, "GET");
	}
}
