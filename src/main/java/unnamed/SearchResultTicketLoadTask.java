/*
 * Builds a GET from the member, the screen's keyword and its current page, then merges the answer
 * into the screen's full result list. Callers set the page and isRefreshing first, as
 * ResultRefreshListener and ResultGridItemClickListener do. A refresh clears the list before
 * adding, and a further page is appended. A parsed answer shows the results with false. A failed
 * answer keeps the list and the last paging and shows them with true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.SearchResultActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantTicketListWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Searches the merchants for the result screen's keyword, one page at a time. A refresh replaces
 * the shown results, a further page is added to them.
 */
public class SearchResultTicketLoadTask implements IAsyncTask {
	final SearchResultActivity activity;

	public SearchResultTicketLoadTask(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		// The member is looked up on the screen, then in the app, then in storage. The value found
		// is kept on the screen, even when it is null.
		LeUser user = SearchResultActivity.getSessionUser(activity);
		if (user == null) {
			user = EtvKidsApp.getInstance().getCurrentUser();
			if (user == null) {
				user = Tools.restoreLeUser();
			}
			SearchResultActivity.setSessionUser(activity, user);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// A search without any member sends no sno.
		if (user != null) {
			params.put("sno", user.sno);
		}
		params.put("keyword", SearchResultActivity.getKeyword(activity));
		// The page is sent as the screen's current page number, which is 1 after any refresh.
		params.put("page", SearchResultActivity.getCurrentPage(activity));
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/search", params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		MerchantTicketListWrapper wrapper = null;
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			wrapper = JsonSerializer.getInstance().deserialize(result.data, MerchantTicketListWrapper.class);
		}
		if (wrapper != null) {
			SearchResultActivity.setTicketListWrapper(activity, wrapper);
			SearchResultActivity.setPageTickets(activity, (ArrayList) wrapper.data);
			// Example: a refresh that returns 10 results leaves 10. A next page with 4 results
			// then makes 14.
			if (activity.isRefreshing) {
				SearchResultActivity.getAllTickets(activity).clear();
			}
			// An empty page adds nothing, yet it still replaces the stored paging.
			if (Tools.isNotEmpty(SearchResultActivity.getPageTickets(activity))) {
				SearchResultActivity.getAllTickets(activity).addAll(SearchResultActivity.getPageTickets(activity));
			}
			SearchResultActivity.showTickets(activity, false);
		} else {
			// Code 2 also opens the login screen, and FLAG_ACTIVITY_SINGLE_TOP reuses that screen
			// when it is already on top. The results are still shown below.
			if (result.code == 2) {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
			}
			// The screen reads the paging of the last answer; before any answer that is an empty
			// page.
			if (SearchResultActivity.getTicketListWrapper(activity) == null) {
				SearchResultActivity.setTicketListWrapper(activity, new MerchantTicketListWrapper());
			}
			SearchResultActivity.showTickets(activity, true);
		}
	}
}
