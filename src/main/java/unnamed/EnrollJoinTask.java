/*
 * Second enrolment request: joins the activity using the order made by EnrollOrderTask. The
 * background step POSTs the user, product and contact details. The result step shows any message,
 * then on success shows a note and schedules EnrollSuccessRunnable, on code 2 opens login, and
 * otherwise closes the screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.EnrollActionActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

class EnrollJoinTask implements IAsyncTask {

	final EnrollOrderTask task;


	EnrollJoinTask(final EnrollOrderTask task) {
		this.task = task;
	}

	@Override
	public void onReceiveData(Activity tar, ResponseResult result) {
		if (Tools.isNotNullStr(result.data)) {
			task.activity.showAlert(result.data);
		}
		if (result.isSuccess()) {
			task.activity.showLoadingDialog("报名成功!");
			// The 2000 ms delay keeps the success note on screen until EnrollSuccessRunnable
			// dismisses it and moves on.
			task.activity.handler.postDelayed(new EnrollSuccessRunnable(this), 2000);
		} else if (result.code == 2) {
			Intent intent = new Intent(task.activity, LoginActivity.class);
			// SINGLE_TOP reuses a login activity already at the top of the stack instead of
			// stacking another one.
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			task.activity.startActivity(intent);
		} else {
			task.activity.finish();
		}
	}

	@Override
	public ResponseResult doInBackground(Activity tar) {
		LeUser user = EtvKidsApp.getInstance().getCurrentUser();

		if (user == null) {
			// Falls back to the stored user when the app holds none in memory.
			user = Tools.restoreLeUser();
		}

		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "YOUR_API_KEY");
		params.put("member_id", user.id);
		params.put("merchant_id", task.activity.getMerchantId());
		params.put("product_id", task.activity.getProductId());
		// order_no is sent only when the order step produced order info.
		if (Tools.isNotEmpty(task.activity.orderInfo)) {
			params.put("order_no", task.activity.orderInfo.order_no);
		}
		params.put("contact", task.activity.getEditContactName().getText().toString().trim());
		params.put("contact_no", task.activity.getEditPhoneNum().getText().toString().trim());
		// The counts are fixed at one adult and one child, sent as strings.
		params.put("adult_count", String.valueOf(1));
		params.put("kids_count", String.valueOf(1));
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/activity/join", params, "POST");

	}
}
