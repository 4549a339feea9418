/*
 * Fetches the search keys and appends each array element, turned back into JSON text, to the
 * search screen's cached key list. The list is only added to here and is never cleared.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.activity.SearchActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Loads the searchable names that the search screen suggests while typing. Each is kept as the
 * text of its {"keyword":"..."} object, the form the suggestion filter takes apart.
 */
public class SearchKeyLoadCallback implements IAsyncTask {
	final SearchActivity activity;

	public SearchKeyLoadCallback(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/search/keys", params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			try {
				// An element that is not an object, or a body that is not an array, throws
				// JSONException. Items added before that point stay in the list.
				JSONArray keys = new JSONArray(result.data);
				for (int i = 0; i < keys.length(); i++) {
					SearchActivity.getCachedKeys(activity).add(keys.getJSONObject(i).toString());
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
