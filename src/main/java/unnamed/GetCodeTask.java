/*
 * Requests a verification code for the number on the enter-phone screen. doInBackground sends the
 * number with a GET, and onReceiveData shows any server message and starts the countdown only on
 * success.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.activity.EnterPhoneNumActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

class GetCodeTask implements IAsyncTask {
	/**
	 * The activity is reached through this listener's clickListener field.
	 */
	final EnterPhoneAnimationListener parent;


	GetCodeTask(final EnterPhoneAnimationListener parent) {
		this.parent = parent;
	}

	@Override
	public void onReceiveData(Activity tar, ResponseResult result) {
		// The message check and the success check are independent, so a successful reply that
		// carries a message does both.
		if (Tools.isNotNullStr(result.data)) {
			parent.clickListener.activity.showAlert(result.data);
		}
		if (result.isSuccess()) {
			parent.clickListener.activity.startCountdown();
		}
	}

	@Override
	public ResponseResult doInBackground(Activity tar) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Sends the trimmed number, as the click listener validated it.
		params.put("mobile", parent.clickListener.activity.getNewPhoneTextView().getText().toString().trim());
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/get_code", params, "GET");
	}
}
