/*
 * Fetches one page of the user's orders with status "paid" for the pay tab of MyActionActivity.
 * doInBackground restores the user when none is held and sends a GET with the current pay-page
 * number. onReceiveData parses the reply into payPage, puts its data into the fetched buffer and
 * adds that buffer to the pay list. The payRequested flag, set by the refresh, ripple and cancel
 * paths, chooses between replacing and appending. The tab is redrawn only when it is the one
 * showing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MyActionActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.OrderActionDetailWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class PaidActivityListTask implements IAsyncTask {
	final MyActionActivity activity;

	public PaidActivityListTask(MyActionActivity myActionActivity) {
		this.activity=myActionActivity;
	}

	
	@Override
	public ResponseResult doInBackground(final Activity act) {
		if (MyActionActivity.getUser(activity) == null)
			MyActionActivity.setUser(activity, Tools.restoreLeUser());
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The page number is read when the task runs, so callers must set it before calling
		// callLoadPayPage.
		params.put("page", MyActionActivity.getPayPageNumber(activity));
		params.put("sno", MyActionActivity.getUser(activity).sno);
		params.put("key", "YOUR_API_KEY");
		params.put("status", "paid");
		String url = HttpUtils.API_URL + "/api/1.0/sales/activity";
		return HttpUtils.startRequest(url, params, "GET");
	}

	@Override
	public void onReceiveData(final Activity act, final ResponseResult rs) {
		if (rs.isSuccess() && Tools.isNotNullStr(rs.data)) {
			
			activity.payPage = JsonSerializer.getInstance().deserialize(rs.data, OrderActionDetailWrapper.class);
			// The fetched page is always cleared. The pay list is cleared only when payRequested is
			// set; otherwise the new page is appended.
			if(MyActionActivity.getFetchedPayOrders(activity)!=null)MyActionActivity.getFetchedPayOrders(activity).clear();
			if (activity.payRequested && MyActionActivity.getPayOrders(activity) != null)
				MyActionActivity.getPayOrders(activity).clear();
			if (activity.payPage != null) {
				// The raw ArrayList cast hands payPage.data to the fetched buffer as it is.
				MyActionActivity.setFetchedPayOrders(activity, (ArrayList) activity.payPage.data);
				// When Tools.isNotEmpty rejects the fetched page, the pay list is left as it is.
				if (Tools.isNotEmpty(MyActionActivity.getFetchedPayOrders(activity))) {
					// getPayOrders must already be non-null here, since addAll is called on it
					// without a check.
					MyActionActivity.getPayOrders(activity).addAll(MyActionActivity.getFetchedPayOrders(activity));
				}
			}
			// Item 1 of the view pager is the pay tab. When another tab is showing, the list is
			// filled but callUpdatePayTab is not called.
			if (MyActionActivity.getViewPager(activity).getCurrentItem() == 1)
				MyActionActivity.callUpdatePayTab(activity, false);
		} else if (rs.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} 
	}

}
