/*
 * Implements IAsyncTask. doInBackground builds the POST request from the two input fields off the
 * UI thread, and onReceiveData handles the ResponseResult. A successful response with data is
 * parsed into a LeUser, and then, in this order: the global login flags are set, the user is
 * stored in the app and on disk, a login action is broadcast, the login info is saved, and
 * checkLoginFrom takes over.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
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
 * Logs in with the phone number and the SMS code. On success the member becomes the current user,
 * the login is saved for the next start and the screen that follows a login opens.
 */
public class LoginTask implements IAsyncTask {
    final LoginActivity activity;

    public LoginTask(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override
    public ResponseResult doInBackground(Activity act) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Both fields are sent with all spaces removed, so a phone typed as "138 0000 0000" is
        // sent as "13800000000".
        params.put("mobile", LoginActivity.getTelInput(this.activity).getText().toString().replaceAll(" ", ""));
        params.put("code", LoginActivity.getCaptchaInput(this.activity).getText().toString().replaceAll(" ", ""));
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/login", params, "POST");
    }

    @Override
    public void onReceiveData(Activity act, ResponseResult responseResult) {
        // The dialog is closed first, so it goes away on every outcome, including the early return
        // below.
        this.activity.dismissLoadingDialog();
        if (responseResult.isSuccess() && Tools.isNotNullStr(responseResult.data)) {
            LeUser leUser = JsonSerializer.getInstance().deserialize(responseResult.data, LeUser.class);
            // A body that does not parse leaves the user logged out and shows nothing.
            if (leUser == null) {
                return;
            }
            EtvConfig.isLogin = true;
            // A user counts as having filled in their info only when angel_dob is not empty.
            EtvConfig.isInfoFilled = Tools.isNotEmpty(leUser.angel_dob);
            EtvKidsApp.getInstance().setCurrentUser(leUser);
            Tools.saveLeUser(leUser);
            this.activity.sendBroadcast(new Intent("com.galdedex.kids.activity.login"));
            LoginActivity.saveLoginInfoFrom(this.activity);
            LoginActivity.checkLoginFrom(this.activity);
        } else if (Tools.isNotNullStr(responseResult.data)) {
            // On failure, the server's data text is shown as the message. A failure with an empty
            // body shows nothing.
            this.activity.showAlert(responseResult.data);
        }
    }
}
