/*
 * doInBackground posts the picked file as a multipart upload under the field Filedata to the
 * uploader, tagged with the member's mobile and the avatar module. onReceiveData keeps the
 * returned path on the form on success, or shows the failure message. Nothing reaches the profile
 * here: the path is saved only when YylSubmitTask later sends it as avatar.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.activity.FillYYLActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * Uploads the avatar picked on the partner-info form and keeps the path the server returns, which
 * the form then saves with the profile.
 */
public class YylUploadAvatarTask implements IAsyncTask {
	final FillYYLActivity activity;

	private final String avatarPath;

	public YylUploadAvatarTask(final FillYYLActivity activity, final String avatarPath) {
		this.activity = activity;
		this.avatarPath = avatarPath;
	}

	@Override
	public void onReceiveData(Activity tar, ResponseResult result) {
		if (result.isSuccess()) {
			// A failed upload leaves the earlier path untouched, so a later submit never sends the
			// failed upload's reply as the avatar.
			FillYYLActivity.setParentImagePath(activity, result.data);
		} else if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
	}

	@Override
	public ResponseResult doInBackground(Activity tar) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The member is restored from disk first, because mobile would otherwise be read off a
		// null user.
		if (FillYYLActivity.getUser(activity) == null) {
			FillYYLActivity.setUser(activity, Tools.restoreLeUser());
		}
		params.put("mobile", FillYYLActivity.getUser(activity).mobile);
		params.put("key", "YOUR_API_KEY");
		params.put("module", "member/avatar");
		return HttpUtils.startUploadRequest(HttpUtils.API_URL + "/api/1.0/uploader", params, "Filedata", avatarPath, "POST");
	}
}
