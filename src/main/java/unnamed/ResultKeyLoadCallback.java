/*
 * Requests the hot search words, parses them as a list of HotSearchKey and stores them on the
 * result screen before asking the screen to show them. A failed request, an empty body or an
 * unparsable body leaves the screen as it was, with no message.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.activity.SearchResultActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.HotSearchKey;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads the hot search words that the result screen offers when a search found nothing.
 */
public class ResultKeyLoadCallback implements IAsyncTask {
	final SearchResultActivity activity;

	public ResultKeyLoadCallback(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/search/hot", params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			// The element type is passed so the parser builds HotSearchKey items, which the grid
			// item listener casts back.
			ArrayList keys = (ArrayList) JsonSerializer.getInstance().deserialize(result.data, ArrayList.class, HotSearchKey.class);
			if (keys != null) {
				SearchResultActivity.setHotSearchKeys(activity, keys);
				SearchResultActivity.showHotKeys(activity);
			}
		}
	}
}
