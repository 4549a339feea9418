/*
 * Works as an IAsyncTask. doInBackground posts the picked image file as a multipart upload
 * together with the user's mobile number. onReceiveData then stores the returned string as the
 * avatar on both the screen's user and the app's current user.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.PersonalInformationActivity2;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * Uploads the avatar picked on the profile screen and keeps the path the server returns as the
 * user's avatar.
 */
public class AvatarUploadTask implements IAsyncTask {
	final PersonalInformationActivity2 activity;

	private final String avatarPath;

	public AvatarUploadTask(final PersonalInformationActivity2 activity, final String avatarPath) {
		this.activity = activity;
		this.avatarPath = avatarPath;
	}

	@Override
	public ResponseResult doInBackground(Activity tar) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// When the screen has no user yet, the user saved on the device is restored so the mobile
		// number can be read on the next line.
		if (PersonalInformationActivity2.getUser(activity) == null) {
			PersonalInformationActivity2.setUser(activity, Tools.restoreLeUser());
		}
		params.put("mobile", PersonalInformationActivity2.getUser(activity).mobile);
		params.put("key", "YOUR_API_KEY");
		params.put("module", "member/avatar");
		// The image goes in the form field Filedata, and the three map entries are sent alongside
		// it as ordinary parameters.
		return HttpUtils.startUploadRequest(HttpUtils.API_URL + "/api/1.0/uploader", params, "Filedata", avatarPath, "POST");
	}

	@Override
	public void onReceiveData(Activity tar, ResponseResult result) {
		// On success with data, result.data is taken as the new avatar path. A failure that
		// carries a message shows it as an alert, and a failure with empty data shows nothing.
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			LeUser user = PersonalInformationActivity2.getUser(activity);
			user.avatar = result.data;
			PersonalInformationActivity2.setUser(activity, user);
			// Setting the user in both places keeps the profile screen and the app-wide current
			// user in step.
			EtvKidsApp.getInstance().setCurrentUser(user);
		} else if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
	}
}
