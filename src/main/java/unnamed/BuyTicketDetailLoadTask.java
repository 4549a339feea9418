/*
 * doInBackground issues a GET for the order number held by OrderDetailsBuyTicketActivity, sending
 * the user's sno. onReceiveData parses the reply into an OrderDetailItem, stores it on the
 * activity and has the activity bind the details, then draw the tickets. CancelCallback runs this
 * task again after a cancel so the screen shows the order's new state.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.OrderDetailsBuyTicketActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.OrderDetailItem;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * Loads one ticket order by its number and shows it with its tickets.
 */
public class BuyTicketDetailLoadTask implements IAsyncTask {
	final OrderDetailsBuyTicketActivity activity;

	public BuyTicketDetailLoadTask(OrderDetailsBuyTicketActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		LeUser user = EtvKidsApp.getInstance().getCurrentUser();
		// Falls back to the user saved on the device when the app holds no current user.
		if (user == null) {
			user = Tools.restoreLeUser();
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sno", user.sno);
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/sales/order/" + OrderDetailsBuyTicketActivity.getOrderNo(activity), params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			OrderDetailItem item = JsonSerializer.getInstance().deserialize(result.data, OrderDetailItem.class);
			// A reply that does not parse to an item leaves the screen as it was.
			if (item != null) {
				OrderDetailsBuyTicketActivity.setOrderItem(activity, item);
				OrderDetailsBuyTicketActivity.invokeBindOrderDetails(activity);
				// Tickets are drawn only when the order carries a ticket list.
				if (item.tickets != null) {
					OrderDetailsBuyTicketActivity.invokeRenderTickets(activity);
				}
			}
		} else if (result.code == 2) {
			// Code 2 sends the user to the login screen. FLAG_ACTIVITY_SINGLE_TOP reuses a login
			// screen that is already on top instead of stacking another one.
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} else if (Tools.isNotNullStr(result.data)) {
			// Other failures show the server's message when there is one and are otherwise silent.
			activity.showAlert(result.data);
		}
	}
}
