/*
 * onClick checks the feedback, keeps the trimmed text in a field and then runs this object as the
 * background task that posts it. Any data text in the reply is shown whether or not the send
 * succeeded.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.galdedex.kids.activity.SettingFeedbackActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * The "发表" button of the feedback screen: sends the typed feedback to the server and closes the
 * screen once it is received. Empty feedback is not sent.
 */
public class FeedbackSendListener implements View.OnClickListener, IAsyncTask {
	final SettingFeedbackActivity activity;
	private String content;

	public FeedbackSendListener(SettingFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed, so input of only spaces counts as empty.
		content = SettingFeedbackActivity.getFeedbackEditText(activity).getText().toString().trim();
		if (Tools.isEmpty(content)) {
			activity.showAlert("请输入您的意见");
			return;
		}
		new CustomAsyncTask(activity, this).execute();
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		LeUser user = SettingFeedbackActivity.getUser(activity);
		if (user == null) {
			user = Tools.restoreLeUser();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// With no stored user, the feedback is sent without an sno.
		if (user != null) {
			params.put("sno", user.sno);
		}
		params.put("content", content);
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/feedback", params, "POST");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
		// A failed send keeps the screen open with the text still in the field.
		if (result.isSuccess()) {
			activity.finish();
		}
	}
}
