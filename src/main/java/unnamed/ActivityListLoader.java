/*
 * Runs as an IAsyncTask: doInBackground issues a GET for page 1 of the activity list, and
 * onReceiveData parses the JSON into EActivityListWrapper and hands a new list to the payment
 * success screen. The screen's refresh is invoked in every case, so a failed or empty response
 * still ends in a refresh with the list left as it was.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.activity.PaySuccessActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.EActivityListWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the first page of activities shown under the payment result.
 */
public class ActivityListLoader implements IAsyncTask {
	final PaySuccessActivity activity;

	public ActivityListLoader(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "API_KEY_PLACEHOLDER");
		// The page goes as a string, and only the first page is ever requested here.
		params.put("page", String.valueOf(1));
		return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/bravo/activity", params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			EActivityListWrapper wrapper = JsonSerializer.getInstance().deserialize(result.data, EActivityListWrapper.class);
			if (wrapper != null && wrapper.data != null) {
				// The parsed items are put into a new ArrayList, so the screen gets a list
				// separate from the wrapper's.
				PaySuccessActivity.setActivityList(activity, new ArrayList(wrapper.data));
			}
		}
		// Called with true whatever the outcome of the request.
		PaySuccessActivity.invokeRefreshActivityList(activity, true);
	}
}
