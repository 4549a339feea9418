/*
 * Fetches one page of the user's orders with status "used" for the used tab of MyActionActivity.
 * doInBackground restores the user when none is held and sends a GET with the current use-page
 * number. onReceiveData parses the reply into usePage, puts its data into the fetched buffer and
 * adds that buffer to the used list. The useRequested flag, set by the refresh and ripple
 * listeners, chooses between replacing and appending. The tab is redrawn only when it is the one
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

public class UsedActivityListTask implements IAsyncTask {
	final MyActionActivity activity;

	public UsedActivityListTask(MyActionActivity myActionActivity) {
		this.activity=myActionActivity;
	}

	
	@Override
	public ResponseResult doInBackground(final Activity act) {
		if (MyActionActivity.getUser(activity) == null)
			MyActionActivity.setUser(activity, Tools.restoreLeUser());
		HashMap<String, Object> params = new HashMap<String, Object>();
		// The page number is read when the task runs, so callers must set it before calling
		// callLoadUsePage.
		params.put("page", MyActionActivity.getUsePageNumber(activity));
		params.put("sno", MyActionActivity.getUser(activity).sno);
		params.put("key", "YOUR_API_KEY");
		params.put("status", "used");
		String url = HttpUtils.API_URL + "/api/1.0/sales/activity";
		return HttpUtils.startRequest(url, params, "GET");
	}

	@Override
	public void onReceiveData(final Activity act, final ResponseResult rs) {
		if (rs.isSuccess() && Tools.isNotNullStr(rs.data)) {
			activity.usePage = JsonSerializer.getInstance().deserialize(rs.data, OrderActionDetailWrapper.class);
			// The fetched page is always cleared. The used list is cleared only when useRequested
			// is set; otherwise the new page is appended.
			if(MyActionActivity.getFetchedUseOrders(activity)!=null)MyActionActivity.getFetchedUseOrders(activity).clear();
			if (activity.useRequested && MyActionActivity.getUseOrders(activity) != null)
				MyActionActivity.getUseOrders(activity).clear();
			if (activity.usePage != null) {
				// The raw ArrayList cast hands usePage.data to the fetched buffer as it is.
				MyActionActivity.setFetchedUseOrders(activity, (ArrayList) activity.usePage.data);
				// When Tools.isNotEmpty rejects the fetched page, the used list is left as it is.
				if (Tools.isNotEmpty(MyActionActivity.getFetchedUseOrders(activity))) {
					// getUseOrders must already be non-null here, since addAll is called on it
					// without a check.
					MyActionActivity.getUseOrders(activity).addAll(MyActionActivity.getFetchedUseOrders(activity));
				}

			}

			// Item 2 of the view pager is the used tab. When another tab is showing, the list is
			// filled but callUpdateUseTab is not called.
			if (MyActionActivity.getViewPager(activity).getCurrentItem() == 2)
				MyActionActivity.callUpdateUseTab(activity, false);
		} else if (rs.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} 
	}


}
