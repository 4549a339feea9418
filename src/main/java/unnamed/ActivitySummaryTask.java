/*
 * Fetches the signed-in user's activity summary counts and shows them as badges on two counters of
 * TabMineFragment. doInBackground sends a GET with page size, the user's sno and a key.
 * onReceiveData then runs with the ResponseResult. It either opens LoginActivity when the code is
 * 2, or parses result.data into a list of OrderSummary, stores it on the fragment and sets the
 * wait2join and haveJoin badges from it. The list is always read back through the fragment's
 * static getter, so a list stored earlier is reused when Tools.isNotNullStr rejects result.data.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.fragment.TabMineFragment;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.OrderSummary;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

public class ActivitySummaryTask implements IAsyncTask {
    final TabMineFragment fragment;
    public ActivitySummaryTask(final TabMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveData(Activity activity, ResponseResult result) {
        // Code 2 leads only to the login screen; the stored summaries and badges are left as they
        // are.
        if (result.code == 2) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            // SINGLE_TOP stops a second LoginActivity from being created when one is already at
            // the top of the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.startActivity(intent);
        } else {
            if (Tools.isNotNullStr(result.data)) {
                // The element type is passed separately so each list entry is built as an
                // OrderSummary.
                TabMineFragment.setActionSummaries(fragment, (ArrayList<OrderSummary>) JsonSerializer.getInstance().deserialize(result.data,
                        ArrayList.class, OrderSummary.class));
            }
            // "paid" must match the whole status (ignoring case), while "used" only has to appear
            // inside it, so "unused" would also drive haveJoin. Example: {status "paid", count 3}
            // sets wait2join to "3" and shows it; count 0 hides it; a negative count leaves it
            // unchanged.
            if (TabMineFragment.getActionSummaries(fragment) != null && !TabMineFragment.getActionSummaries(fragment).isEmpty()) {
                for (OrderSummary summary : (ArrayList<OrderSummary>) TabMineFragment.getActionSummaries(fragment)) {
                    if (summary.status.equalsIgnoreCase("paid") && summary.status_count > 0) {
                        TabMineFragment.getWait2joinText(fragment).setText(summary.status_count + "");
                        TabMineFragment.getWait2joinText(fragment).setVisibility(View.VISIBLE);
                    } else if (summary.status.equalsIgnoreCase("paid") && summary.status_count == 0) {
                        TabMineFragment.getWait2joinText(fragment).setVisibility(View.GONE);
                    }
                    if (summary.status.contains("used") && summary.status_count > 0) {
                        TabMineFragment.getHaveJoinText(fragment).setText(summary.status_count + "");
                        TabMineFragment.getHaveJoinText(fragment).setVisibility(View.VISIBLE);
                    } else if (summary.status.contains("used") && summary.status_count == 0) {
                        TabMineFragment.getHaveJoinText(fragment).setVisibility(View.GONE);
                    }
                }
            }
            // Hides a badge whose text is still empty, for example when no summary with its status
            // has ever set it.
            if (Tools.isEmpty(TabMineFragment.getWait2joinText(fragment).getText().toString())) {
            	TabMineFragment.getWait2joinText(fragment).setVisibility(View.GONE);
            }
            if (Tools.isEmpty(TabMineFragment.getHaveJoinText(fragment).getText().toString())) {
            	TabMineFragment.getHaveJoinText(fragment).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ResponseResult doInBackground(Activity activity) {
        // Precondition: a current user must exist, since its sno is read directly.
        final LeUser currentUser = EtvKidsApp.getInstance().getCurrentUser();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // page_size goes out as the string "10", not as a number.
        params.put("page_size", String.valueOf(10));
        params.put("sno", currentUser.sno);
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/sales/activity/summary", params,
                "GET");
    }

}
