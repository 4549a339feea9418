/*
 * Runs the automatic login request for the splash screen and routes the user according to its
 * result. doInBackground takes the in-memory user, or the stored user when there is none, and
 * posts its sno to the member auto_login endpoint. onReceiveData then handles the response. On
 * success it sets the global login and profile-filled flags, caches and saves the returned user,
 * sends a login broadcast, and either hands off to the avatar download or navigates straight on.
 * On failure it clears the splash activity's checking-login flag and replaces the splash screen
 * with the login screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.SplashActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

public class AutoLoginTask
implements IAsyncTask {
    /**
     * Splash activity that every callback works on; the Activity argument passed into the
     * callbacks is not used.
     */
    final SplashActivity activity;

    public AutoLoginTask(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public ResponseResult doInBackground(Activity activity) {
        // The in-memory user is preferred; the restored copy is read only when the app holds no
        // current user.
        LeUser leUser = EtvKidsApp.getInstance().getCurrentUser();
        if (leUser == null) {
            leUser = Tools.restoreLeUser();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", leUser.sno);
        params.put("key", "");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/" + "member/" + "auto_login", params, "POST");
    }

    @Override
    public void onReceiveData(Activity activity, ResponseResult responseResult) {
        EventLogger.logEvent(this.activity, "EVENT_ETVKIDS_LOGIN");
        // This branch needs both a success status and a non-empty data payload, so a success with
        // empty data takes the failure branch.
        if (responseResult.isSuccess() && Tools.isNotNullStr(responseResult.data)) {
            EtvConfig.isLogin = true;
            LeUser leUser = JsonSerializer.getInstance().deserialize(responseResult.data, LeUser.class);
            // isInfoFilled becomes true only when the user deserialized and has a non-empty
            // angel_dob; a null user also sets it to false.
            if (leUser != null && Tools.isNotEmpty(leUser.angel_dob)) {
                EtvConfig.isInfoFilled = true;
            } else {
                EtvConfig.isInfoFilled = false;
            }
            if (leUser != null) {
                SplashActivity.callDownloadParentImage(this.activity, leUser.avatar);
                EtvKidsApp.getInstance().setCurrentUser(leUser);
                Tools.saveLeUser(leUser);
            }
            // The login broadcast is sent on every success, even when deserialization gave no
            // user.
            Intent intent = new Intent("com.galdedex.kids.activity.login");
            this.activity.sendBroadcast(intent);
            // With an avatar URL the avatar download continues the flow; without one the loading
            // dialog is closed and navigation happens here.
            if (leUser != null && Tools.isNotEmpty(leUser.avatar)) {
                SplashActivity.callDownloadAvatar(this.activity, leUser.avatar);
            } else {
                this.activity.dismissLoadingDialog();
                this.activity.showAlert("");
                SplashActivity.callNavigateAfterLogin(this.activity);
            }
            // The checking-login flag is cleared on both success paths, so a later tap or
            // countdown can start a new check.
            SplashActivity.setCheckingLogin(this.activity, false);
        } else {
            SplashActivity.setCheckingLogin(this.activity, false);
            // The server message is shown only when the failure carries non-empty data; the splash
            // screen is then finished so Back does not return to it.
            if (Tools.isNotNullStr(responseResult.data)) {
                this.activity.showAlert(responseResult.data);
            }
            Intent intent = new Intent(this.activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.startActivity(intent);
            this.activity.finish();
        }
    }
}
