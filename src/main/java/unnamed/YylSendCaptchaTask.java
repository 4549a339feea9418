/*
 * The background phase sends the first argument as mobile in a GET to the code endpoint. The UI
 * phase shows any message the server returned, and starts the screen's countdown only on success.
 * The message is shown on success as well as on failure, so the server's text both confirms a send
 * and explains a refusal.
 */
package unnamed;

import android.os.AsyncTask;

import com.galdedex.kids.activity.LoginYylActivity;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * Asks the server to send the partner login's SMS code to the given phone number, and starts the
 * screen's resend countdown once it is sent.
 */
public class YylSendCaptchaTask extends AsyncTask<String, Void, ResponseResult> {
	final LoginYylActivity activity;

	public YylSendCaptchaTask(LoginYylActivity activity) {
		this.activity = activity;
	}

	@Override
	protected ResponseResult doInBackground(String... tel) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Only tel[0] is read, so execute must be given at least one number.
		params.put("mobile", tel[0]);
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/get_code", params, "GET");
	}

	@Override
	protected void onPostExecute(ResponseResult result) {
		if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
		if (result.isSuccess()) {
			LoginYylActivity.startCountdown(activity);
		}
	}
}
