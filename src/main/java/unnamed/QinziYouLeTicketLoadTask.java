/*
 * Builds a GET for one merchant page from the member, the category and area filters and the
 * screen's current page number, then merges the answer into the screen's full list. The screen's
 * refreshing flag decides whether that list is cleared first, so callers set the flag and the page
 * number before they start the task. A parsed answer renders with false. A failed or unparsable
 * answer keeps the list and the last paging as they are and renders with true.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.QinziYouLeActivity;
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
 * Loads one page of the merchants of a category listing, filtered by category and area. A refresh
 * replaces the shown merchants, a further page is added to them.
 */
public class QinziYouLeTicketLoadTask implements IAsyncTask {
	final QinziYouLeActivity activity;
	private final String category;
	private final String area;

	public QinziYouLeTicketLoadTask(QinziYouLeActivity activity, String category, String area, String startPage, String pageSize) {
		this.activity = activity;
		this.category = category;
		this.area = area;
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		// The member is looked up on the screen, then in the app, then in storage. The result is
		// stored on the screen even when it is null, so a later call looks again.
		LeUser user = QinziYouLeActivity.getUser(activity);
		if (user == null) {
			user = EtvKidsApp.getInstance().getCurrentUser();
			if (user == null) {
				user = Tools.restoreLeUser();
			}
			QinziYouLeActivity.setUser(activity, user);
		}
		HashMap<String, Object> params = new HashMap<String, Object>();
		// When no member is found at all, the request is sent without sno.
		if (user != null) {
			params.put("sno", user.sno);
		}
		// "全部类别" and "全市范围" stand for no filter.
		if (Tools.isNotEmpty(category) && !category.contains("全部类别")) {
			// The check uses contains, so any label that includes the all-categories text, not
			// only that exact text, sends no category.
			params.put("category", category);
		}
		if (Tools.isNotEmpty(area) && !area.contains("全市范围")) {
			params.put("location", area);
		}
		params.put("page", String.valueOf(QinziYouLeActivity.getPage(activity)));
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/merchant", params, "GET");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		MerchantTicketListWrapper wrapper = null;
		if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
			wrapper = JsonSerializer.getInstance().deserialize(result.data, MerchantTicketListWrapper.class);
		}
		if (wrapper != null) {
			QinziYouLeActivity.setTicketPage(activity, wrapper);
			QinziYouLeActivity.setTickets(activity, (ArrayList) wrapper.data);
			// Example: a refresh with 10 merchants on page 1 leaves the list at those 10. A
			// following page 2 with 8 merchants makes it 18.
			if (activity.refreshing) {
				QinziYouLeActivity.getAllTickets(activity).clear();
			}
			// An empty page adds nothing, but it still replaces the stored paging and the page
			// list.
			if (Tools.isNotEmpty(QinziYouLeActivity.getTickets(activity))) {
				QinziYouLeActivity.getAllTickets(activity).addAll(QinziYouLeActivity.getTickets(activity));
			}
			QinziYouLeActivity.triggerRender(activity, false);
		} else {
			// Code 2 opens the login screen. Every failure still goes on to the render below.
			if (result.code == 2) {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				activity.startActivity(intent);
			}
			// The screen reads the paging of the last answer; before any answer that is an empty
			// page.
			if (QinziYouLeActivity.getTicketPage(activity) == null) {
				QinziYouLeActivity.setTicketPage(activity, new MerchantTicketListWrapper());
			}
			QinziYouLeActivity.triggerRender(activity, true);
		}
	}
}
