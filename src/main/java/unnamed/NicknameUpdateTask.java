/*
 * Sends the nickname field to the server with a PUT and handles the reply. doInBackground builds
 * the request from the current user's sno and the edit text. onReceiveData then shows an in-use
 * dialog, finishes the screen with a positive result, opens login, or reports a negative result.
 * Every piece of screen state it touches belongs to AlterParentNickNameActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.AlterParentNickNameActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.widget.CustomOneBtnDialog;

import java.util.HashMap;

/**
 * A task for updating nickname.
 */
public class NicknameUpdateTask implements IAsyncTask {

    final AlterParentNickNameActivity activity;

    public NicknameUpdateTask(final AlterParentNickNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveData(final Activity context, final ResponseResult result) {

        if (result.isSuccess()) {
            // A successful reply can still say the name is taken; result.data is checked for the
            // text 已经被使用.
            if (result.data.contains("已经被使用")) {
                CustomOneBtnDialog.Builder builder = new CustomOneBtnDialog.Builder(activity).setPositiveButton("我知道了", new NicknameTakenOkListener(this));
                // Showing a dialog on the window of a finishing activity can throw, so the dialog
                // is skipped in that case.
                if (!activity.isFinishing()) {
                    builder.create().show();
                }
            } else {
                Toast.makeText(activity.getApplicationContext(), result.data, Toast.LENGTH_SHORT).show();
                // Reports success to the caller first, then closes this screen.
                AlterParentNickNameActivity.callFinishWithResult(activity, true);
                activity.finish();
            }
        } else {
            // Code 2 opens the login screen; SINGLE_TOP reuses LoginActivity if it is already on
            // top instead of stacking another.
            if (result.code == 2) {
                final Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(intent);
            } else {
                if (result.data.contains("已经被使用")) {
                    // Same taken-name dialog as above, but with a separate OK listener for the
                    // failure path.
                    CustomOneBtnDialog.Builder builder = new CustomOneBtnDialog.Builder(activity).setPositiveButton("我知道了", new NicknameTakenErrorOkListener(this));
                    if (!activity.isFinishing()) {
                        builder.create().show();
                    }
                } else {
                    // A negative result is reported, but finish is not called here.
                    AlterParentNickNameActivity.callFinishWithResult(activity, false);
                }
            }
        }
    }

    @Override
    public ResponseResult doInBackground(final Activity context) {

        final LeUser currentUser = EtvKidsApp.getInstance().getCurrentUser();
        final HashMap<String, Object> parameters = new HashMap<>();
        // The field's text is read when the request is built.
        parameters.put("nickname", AlterParentNickNameActivity.getParentNickEditText(activity).getText().toString());
        parameters.put("key", "YOUR_API_KEY");

        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/" + currentUser.sno + "/update_nickname", parameters, "PUT");
    }
}
