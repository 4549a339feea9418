/*
 * Fetches one page of the user's activity orders, with no status filter, for the "all" list of
 * MyActionActivity. doInBackground restores the user if none is held, then sends a GET with the
 * current all-page number. onReceiveData parses the reply into allPage and passes it on through
 * callAppendFetchedOrders. The allRequested flag, set by the refresh, ripple and cancel paths,
 * decides whether the old list is emptied first.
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

import java.util.HashMap;

public class DefaultActivityListTask implements IAsyncTask {
	final MyActionActivity activity;

	public DefaultActivityListTask(MyActionActivity myActionActivity) {
		this.activity=myActionActivity;
	}

	@Override
	public ResponseResult doInBackground(final Activity act) {
		// A null user is restored through Tools.restoreLeUser before sno is read below.
		if (MyActionActivity.getUser(activity) == null)
			MyActionActivity.setUser(activity, Tools.restoreLeUser());
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("page", MyActionActivity.getAllPageNumber(activity));
		params.put("sno", MyActionActivity.getUser(activity).sno);
		params.put("key", "YOUR_API_KEY");
		String url = HttpUtils.API_URL + "/api/1.0/sales/activity";
		return HttpUtils.startRequest(url, params, "GET");
	}
	
	@Override
	public void onReceiveData(final Activity act, final ResponseResult rs) {
		if (rs.isSuccess() && Tools.isNotNullStr(rs.data)) {
			
			activity.allPage = JsonSerializer.getInstance().deserialize(rs.data, OrderActionDetailWrapper.class);
			// The fetched buffer is always emptied. The full list is emptied only when
			// allRequested is set, so a load-more of page 2 keeps page 1 and appends to it.
			if(MyActionActivity.getFetchedOrders(activity)!=null)MyActionActivity.getFetchedOrders(activity).clear();
			if (activity.allRequested && MyActionActivity.getAllOrders(activity) != null)
				MyActionActivity.getAllOrders(activity).clear();
			MyActionActivity.callAppendFetchedOrders(activity);
		} else if (rs.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} 
	}
}
