/*
 * Fetches the text shown by the explain screen. call() delegates to request(), which sends the
 * user's sno and picks the route from the page title.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.EtvExplainActivity;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;

import java.util.HashMap;

import rx.functions.Func0;

/**
 * 请求免责说明或通知内容
 */
public class ExplainRequestCallable implements Func0 {
	final EtvExplainActivity activity;

	public ExplainRequestCallable(final EtvExplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public Object call() {
		return request();
	}

	public ResponseResult request() {
		LeUser user = EtvKidsApp.getInstance().getCurrentUser();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "YOUR_API_KEY");
		params.put("sno", user.sno);
		// A title containing the declaration phrase selects the declaration route, and any other
		// title selects the notification route.
		String route = activity.getPageTitle().contains("免责说明") ? "/api/1.0/p/declaration" : "/api/1.0/p/notification";
		return HttpUtils.startRequest(HttpUtils.API_URL + route, params, "GET");
	}

}
