/*
 * First enrolment request: creates a sales order for the chosen product, then chains the join
 * request. On success the reply is parsed into the activity's orderInfo before EnrollJoinTask
 * starts, so the join can include the order number. On failure the message is shown and nothing
 * further runs.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.EnrollActionActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.SetOrderInfo;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;

import java.util.HashMap;

public class EnrollOrderTask implements IAsyncTask {
	final EnrollActionActivity activity;


	public EnrollOrderTask(final EnrollActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceiveData(Activity tar, ResponseResult result) {
		if (result.isSuccess()) {
			activity.orderInfo = JsonSerializer.getInstance().deserialize(result.data, SetOrderInfo.class);
		} else {
			activity.showAlert(result.data);
		}
		// The loading dialog is dismissed on both outcomes.
		activity.dismissLoadingDialog();

		if (result.isSuccess()) {
			// This runs after orderInfo is assigned above; starting it earlier would send the join
			// without order_no.
			new CustomAsyncTask(activity, new EnrollJoinTask(this)).execute();

		}
	}

	@Override
	public ResponseResult doInBackground(Activity tar) {
		LeUser user = EtvKidsApp.getInstance().getCurrentUser();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "YOUR_API_KEY");
		params.put("merchant_id", activity.getMerchantId());
		params.put("product_id", activity.getProductId());
		params.put("mobile", activity.getEditPhoneNum().getText().toString().trim());
		// The count is sent as text, so 2 becomes "2".
		params.put("product_count", String.valueOf(activity.getCount()));
		params.put("product_options", "");
		params.put("sno", user.sno);


		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/sales/order", params, "POST");
	}
}
