/*
 * Runs as an IAsyncTask: doInBackground sends a PUT to the order's refund path with the member's
 * sno, and onReceiveData shows any server message, then reloads the order through
 * OrderDetailLoadTask on success or opens the login screen when the result code is 2.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.OrderDetailsActionActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * Asks for a refund of the paid activity order on screen, then loads the order again to show its
 * new state.
 */
public class ActionOrderRefundTask implements IAsyncTask {
	final OrderDetailsActionActivity activity;

	public ActionOrderRefundTask(OrderDetailsActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		// Falls back to the stored user when the app holds no current user; a user is needed
		// because user.sno is read next.
		LeUser user = EtvKidsApp.getInstance().getCurrentUser();
		if (user == null) {
			user = Tools.restoreLeUser();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sno", user.sno);
		params.put("key", "YOUR_API_KEY");
		// The order number is read from the activity when the request is sent and placed in the
		// path.
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/sales/order/" + OrderDetailsActionActivity.getOrderNo(activity) + "/refund", params, "PUT");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		// Any server text is shown, whether the request succeeded or not.
		if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
		if (result.isSuccess()) {
			// The reload runs as a new task after this result arrives, so the screen is filled
			// from the order as it stands after the refund request.
			new CustomAsyncTask(activity, new OrderDetailLoadTask(activity)).execute();
		} else if (result.code == 2) {
			// Code 2 leads to the login screen; SINGLE_TOP reuses a login screen already on top
			// instead of stacking another.
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}
	}
}
