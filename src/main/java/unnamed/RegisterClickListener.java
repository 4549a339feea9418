/*
 * Works like the captcha button: onClick checks and stores tel and code, then runs itself as a
 * CustomAsyncTask whose doInBackground posts them to the register endpoint. On success the
 * returned member becomes the logged-in one in the shared config, in the app and in storage. A
 * login broadcast is then sent, the input is stored and the screen redirects.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.RegisterActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * The register button: checks the phone number and the SMS code, registers the member and, once
 * registered, logs in as the new member and leaves for the screen that follows a login.
 */
public class RegisterClickListener implements View.OnClickListener, IAsyncTask {
	final RegisterActivity activity;
	private String tel;
	private String code;

	public RegisterClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// replaceAll(" ", "") removes every plain space, not only the ones at the ends. Other
		// whitespace stays.
		tel = RegisterActivity.getInputTel(activity).getText().toString().replaceAll(" ", "");
		code = RegisterActivity.getInputCaptcha(activity).getText().toString().replaceAll(" ", "");
		// The number is checked before the code, so a bad number is reported even when the code is
		// also empty.
		if (!RegisterActivity.getInfoMatch(activity).ifMatchPhoneFormat(tel)) {
			activity.showAlert("请输入正确的手机号码！");
		} else if (Tools.isEmpty(code)) {
			activity.showAlert("请输入验证码！");
		} else {
			v.startAnimation(RegisterActivity.getAnimation(activity));
			new CustomAsyncTask(activity, this).execute();
		}
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("mobile", tel);
		params.put("code", code);
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/register", params, "POST");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			LeUser user = JsonSerializer.getInstance().deserialize(result.data, LeUser.class);
			// A body that does not parse ends the handling silently, with no alert and no login.
			if (user == null) {
				return;
			}
			EtvConfig.isLogin = true;
			// The info counts as filled only when the member has a non-empty angel_dob.
			EtvConfig.isInfoFilled = Tools.isNotEmpty(user.angel_dob);
			EtvKidsApp.getInstance().setCurrentUser(user);
			Tools.saveLeUser(user);
			// All login state is set before the broadcast and the redirect run.
			activity.sendBroadcast(new Intent("com.galdedex.kids.activity.login"));
			RegisterActivity.storeInput(activity);
			RegisterActivity.redirectIfLoggedIn(activity);
		} else if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
	}
}
