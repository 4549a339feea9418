/*
 * Loading task of the merchant screen. doInBackground GETs the merchant by the screen's id and
 * adds the member's serial number when a member is found. onReceiveData stores the parsed merchant
 * and its ticket and activity lists in the screen, hides the "more" rows of short lists and has
 * the screen show the detail. Code 2 leads to login, and other failures with a body lead to an
 * alert.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * Loads the merchant given by the screen's id, with its tickets and activities, and shows it.
 */
public class TicketDetailLoader implements IAsyncTask {
	final MerchantDetailActivity activity;

	public TicketDetailLoader(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		LeUser user = EtvKidsApp.getInstance().getCurrentUser();
		if (user == null) {
			user = Tools.restoreLeUser();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// With no member at all, the merchant is still requested, just without sno.
		if (user != null) {
			params.put("sno", user.sno);
		}
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/merchant/" + MerchantDetailActivity.getMerchantId(activity), params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		// An empty body counts as a failure, so it falls through to the code 2 branch or the alert
		// branch.
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			MerchantTicketDetail detail = JsonSerializer.getInstance().deserialize(result.data, MerchantTicketDetail.class);
			// The detail is stored even when parsing gave null.
			MerchantDetailActivity.setMerchantDetail(activity, detail);
			// Without a product section, the lists keep whatever the screen held before.
			if (detail != null && detail.product != null) {
				MerchantDetailActivity.setAllTickets(activity, detail.product.ticket);
				MerchantDetailActivity.setAllActions(activity, detail.product.activity);
			}
			// The "more" rows are needed only when a list is longer than the 3 rows shown.
			if (MerchantDetailActivity.getAllTickets(activity) == null || MerchantDetailActivity.getAllTickets(activity).size() <= 3) {
				// For example, 4 tickets keep the row, while 3 tickets, 0 tickets or a null list
				// hide it.
				MerchantDetailActivity.getTicketMoreView(activity).setVisibility(View.GONE);
			}
			if (MerchantDetailActivity.getAllActions(activity) == null || MerchantDetailActivity.getAllActions(activity).size() <= 3) {
				MerchantDetailActivity.getActionMoreView(activity).setVisibility(View.GONE);
			}
			// This runs last, once the detail, the lists and the "more" rows are all in place.
			MerchantDetailActivity.showMerchantDetail(activity);
		} else if (result.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} else if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
	}
}
