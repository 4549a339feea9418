/*
 * Uploads the chosen avatar image for the fill-info popup. doInBackground makes sure the popup has
 * a user, then POSTs the file with the user's mobile and a module name. onReceiveData passes the
 * returned data to the popup through its static setter.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.activity.FillInfoPopupActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * 上传头像
 *
 */
public class UploadAvatarTask implements IAsyncTask {
	final FillInfoPopupActivity activity;

	/**
	 * The local path of the image passed to the upload request.
	 */
	private final String avatarPath;

	public UploadAvatarTask(final FillInfoPopupActivity activity, final String avatarPath) {

		this.activity = activity;
		this.avatarPath = avatarPath;
	}


	/**
	 * The returned data is stored only when the upload succeeded; a failure shows its message.
	 */
	@Override
	public void onReceiveData(Activity tar, ResponseResult result) {

		if (result.isSuccess()) {
			FillInfoPopupActivity.setParentImagePath(activity, result.data);
		} else if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
	}

	@Override
	public ResponseResult doInBackground(Activity tar) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		if (FillInfoPopupActivity.getUser(activity) == null) {
			// Restoring here means the following getUser read returns the stored user.
			FillInfoPopupActivity.setUser(activity, Tools.restoreLeUser());
		}
		params.put("mobile", FillInfoPopupActivity.getUser(activity).mobile);
		params.put("key", "YOUR_API_KEY");
		params.put("module", "member/avatar");
		// The file goes under the part name Filedata, and the route uses API_URL rather than
		// HOST_API.
		return HttpUtils.startUploadRequest(HttpUtils.API_URL + "/api/1.0/uploader", params, "Filedata", avatarPath, "POST");
	}
}
