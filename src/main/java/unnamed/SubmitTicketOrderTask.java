/*
 * Order task of the ticket purchase form. doInBackground builds a POST to the sales order endpoint
 * from the member, the activity detail, the product, the count, and the chosen time and merchant
 * texts. onReceiveData closes the loading dialog, keeps the parsed order on the form and opens the
 * payment screen with the order and the form's totals. Code 2 leads to login, and other failures
 * with a body lead to an alert with the server's text.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.SubmitOrderActivity;
import com.galdedex.kids.activity.SubmitOrderBuyTicketActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.SetOrderInfo;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Creates the ticket order of the order form (product, count, contact phone, chosen time and
 * merchant) and opens the payment screen for it.
 */
public class SubmitTicketOrderTask implements IAsyncTask {
	final SubmitOrderBuyTicketActivity activity;

	public SubmitTicketOrderTask(SubmitOrderBuyTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		// The member is looked up in turn: first the form's own, then the app's current member,
		// then the stored one.
		LeUser user = SubmitOrderBuyTicketActivity.getUser(activity);
		if (user == null) {
			user = EtvKidsApp.getInstance().getCurrentUser();
		}
		if (user == null) {
			user = Tools.restoreLeUser();
		}
		EActivityDetail detail = SubmitOrderBuyTicketActivity.getActivityDetail(activity);
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "YOUR_API_KEY");
		params.put("sno", user.sno);
		params.put("merchant_id", detail.merchant_id);
		params.put("product_id", SubmitOrderBuyTicketActivity.getProductId(activity));
		// The count is sent as text; for example, 2 becomes "2".
		params.put("product_count", String.valueOf(SubmitOrderBuyTicketActivity.getCount(activity)));
		params.put("mobile", user.mobile);
		// The time and merchant texts shown on the form go together as one JSON object string in
		// product_options, under two fixed label keys.
		JSONObject options = new JSONObject();
		try {
			options.put("集合时间", SubmitOrderBuyTicketActivity.getTvTime(activity).getText().toString());
			options.put("商家", SubmitOrderBuyTicketActivity.getTvMerchant(activity).getText().toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		params.put("product_options", options.toString());
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/sales/order", params, "POST");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		// The loading dialog closes before any branch runs, so it also goes away on failure.
		activity.dismissLoadingDialog();
		if (result.isSuccess()) {
			SetOrderInfo orderInfo = JsonSerializer.getInstance().deserialize(result.data, SetOrderInfo.class);
			// The order is stored even when parsing gave null, and it replaces any earlier order.
			SubmitOrderBuyTicketActivity.setOrderInfo(activity, orderInfo);
			// A body that doesn't parse opens no screen and shows no alert.
			if (orderInfo != null) {
				EActivityDetail detail = SubmitOrderBuyTicketActivity.getActivityDetail(activity);
				Intent intent = new Intent();
				intent.putExtra("setorderinfo", orderInfo.info);
				intent.putExtra("orderno", orderInfo.order_no);
				intent.putExtra("titlename", detail.name);
				intent.putExtra("datetime", detail.valid_date);
				// The total is passed as the text shown on the form; it is not computed again.
				intent.putExtra("totalprice", SubmitOrderBuyTicketActivity.getTvTotal(activity).getText().toString());
				intent.putExtra("totalNum", SubmitOrderBuyTicketActivity.getCount(activity));
				intent.putExtra("productid", SubmitOrderBuyTicketActivity.getProductId(activity));
				intent.putExtra("category", SubmitOrderBuyTicketActivity.getCategory(activity));
				intent.putExtra("orderType", "ticket");
				intent.setClass(activity, SubmitOrderActivity.class);
				activity.startActivity(intent);
			}
		} else if (result.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} else if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
	}
}
