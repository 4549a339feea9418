/*
 * Cancels one order on the server, then reloads MyActionActivity's order lists so that the
 * cancellation shows. doInBackground sends a PUT for the order number given at construction, with
 * the user's sno and a key. onReceiveData then handles the result: on success with a non-empty
 * body it shows the body as an alert and restarts loading. A result code of 2 opens the login
 * screen instead.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MyActionActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

public class CancelOrderTask   implements IAsyncTask{
	final MyActionActivity activity;
	private final String orderNo;

	public CancelOrderTask(MyActionActivity myActionActivity, String order_no) {
		this.activity=myActionActivity;
		this.orderNo=order_no;
	}
	
	@Override
	public ResponseResult doInBackground(final Activity act) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The user must already be held here, because this task, unlike the list tasks, does not
		// restore it before reading sno.
		params.put("sno", MyActionActivity.getUser(activity).sno);
		params.put("key", "YOUR_API_KEY");
		String url =  HttpUtils.API_URL + "/api/1.0/sales/order/"+orderNo+"/cancel";
		return HttpUtils.startRequest(url, params, "PUT");
	}

	@Override
	public void onReceiveData(final Activity act, final ResponseResult result) {
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
			// The "all" list, and the 待参加 tab once loaded, load again from their first page to
			// show the cancelled order.
			MyActionActivity.setAllPageNumber(activity, 1);
			activity.allRequested = true;
			MyActionActivity.callLoadAllPage(activity);
			// The pay tab is reloaded only when payPage is non-null, that is, once a paid list has
			// been received.
			if (activity.payPage != null) {
				MyActionActivity.setPayPageNumber(activity, 1);
				activity.payRequested = true;
				MyActionActivity.callLoadPayPage(activity);
			}
		} else if (result.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}
	}

}
