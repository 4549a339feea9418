/*
 * Background task for the JingCai tab's activity list. doInBackground requests the page the
 * fragment holds. onReceiveData parses the reply into a wrapper, keeps its data as the latest page
 * and adds that page to the full list; the fragment's activityRefresh flag decides whether the
 * full list is cleared first. The caller sets the page and the flag before starting the task, and
 * this class clears the flag when it is done.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.EActivityListWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one page of activities and merges it into the fragment's activity list, which holds
 * everything loaded so far.
 */
public class JingCaiActivityListLoader implements IAsyncTask {
    final TabJingCaiFragment fragment;

    public JingCaiActivityListLoader(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveData(Activity activity, ResponseResult result) {
        // Example: with activityRefresh false and 10 items loaded, a page of 5 leaves 15; with
        // activityRefresh true it leaves 5.
        if (result.isSuccess() && Tools.isNotNullStr(result.data)) {
            // The previous page holder is emptied before it is replaced by the new one.
            if (TabJingCaiFragment.getActionDetails(this.fragment) != null)
                TabJingCaiFragment.getActionDetails(this.fragment).clear();
            
            // On refresh the list loaded so far is emptied, so page 1 replaces it. Otherwise the
            // new page is appended.
            if (this.fragment.activityRefresh)
                TabJingCaiFragment.getActionItems(this.fragment).clear();
            
            // The wrapper is stored on the fragment first, and its data is then read back through
            // the getter.
            TabJingCaiFragment.setActionListWrapper(this.fragment, JsonSerializer.getInstance().deserialize(result.data, EActivityListWrapper.class));
            // The wrapper's data must be an ArrayList at runtime or this cast throws.
            TabJingCaiFragment.setActionDetails(this.fragment, (ArrayList) TabJingCaiFragment.getActionListWrapper(this.fragment).data);
            
            // An empty or null page adds nothing, but the reply still counts as a success.
            if (Tools.isNotEmpty(TabJingCaiFragment.getActionDetails(this.fragment)))
                TabJingCaiFragment.getActionItems(this.fragment).addAll(TabJingCaiFragment.getActionDetails(this.fragment));
            
            // The empty view is hidden on any successful response, even when the page holds no
            // items.
            TabJingCaiFragment.updateActionView(this.fragment, false);
        } else {
            // A failure or a blank body drops every loaded activity and shows the empty view.
            TabJingCaiFragment.getActionItems(this.fragment).clear();
            TabJingCaiFragment.updateActionView(this.fragment, true);
        }
        
        // Reset in every case so the next load-more appends instead of replacing.
        this.fragment.activityRefresh = false;
    }

    @Override
    public ResponseResult doInBackground(Activity activity) {
        // A new map is built for each request, so no parameters carry over between pages.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", "API_KEY_PLACEHOLDER");
        // Sends the fragment's current activity page, so callers must set the page before starting
        // the task.
        params.put("page", String.valueOf(TabJingCaiFragment.getActionPage(this.fragment)));
        // This request uses API_URL, while the other requests here use HOST_API.
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/bravo/activity", params, "GET");
    }
}
