/*
 * One object serves as both the click listener and the background task. onClick checks the number,
 * stores it in tel and starts a CustomAsyncTask with this object, and doInBackground reads tel to
 * request the code. The server's message is shown whether or not the request succeeded, and the
 * countdown starts only on success.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.galdedex.kids.activity.RegisterActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * The register screen's 获取验证码 button: checks the phone number, asks the server to send the SMS
 * code and starts the countdown once it is sent.
 */
public class RegisterCaptchaClickListener implements View.OnClickListener, IAsyncTask {
	final RegisterActivity activity;
	private String tel;

	public RegisterCaptchaClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// tel must be set here before the task starts, because doInBackground reads it.
		tel = RegisterActivity.getInputTel(activity).getText().toString().trim();
		// An invalid number stops here with an alert, and no request is made.
		if (!RegisterActivity.getInfoMatch(activity).ifMatchPhoneFormat(tel)) {
			activity.showAlert("请输入正确的手机号码！");
		} else {
			v.startAnimation(RegisterActivity.getAnimation(activity));
			new CustomAsyncTask(activity, this).execute();
		}
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", tel);
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/get_code", params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
		if (result.isSuccess()) {
			RegisterActivity.startCaptchaCountdown(activity);
		}
	}
}
