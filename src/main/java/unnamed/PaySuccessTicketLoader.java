/*
 * Fetches page 1 of the ticket list in the background, then hands the parsed items to the payment
 * success screen. The grid is refreshed after every answer, so a failed load redraws whatever list
 * the screen already had.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.activity.PaySuccessActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.MerchantTicketListWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the first page of tickets recommended under a ticket payment's result.
 */
public class PaySuccessTicketLoader implements IAsyncTask {
	final PaySuccessActivity activity;

	public PaySuccessTicketLoader(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "YOUR_API_KEY");
		// The page is fixed at 1, so no further pages are ever requested.
		params.put("page", String.valueOf(1));
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/bravo/ticket", params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			MerchantTicketListWrapper wrapper = JsonSerializer.getInstance().deserialize(result.data, MerchantTicketListWrapper.class);
			if (wrapper != null && wrapper.data != null) {
				// The parsed items are put into a new ArrayList before they are stored. A missing
				// or unparsable body leaves the stored list as it was.
				PaySuccessActivity.setTicketList(activity, new ArrayList(wrapper.data));
			}
		}
		PaySuccessActivity.invokeRefreshTicketGrid(activity, false);
	}
}
