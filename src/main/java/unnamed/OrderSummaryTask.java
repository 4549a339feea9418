/*
 * Fetches the signed-in user's order summary counts and shows them as the wait2pay and wait2use
 * badges of TabMineFragment. doInBackground sends a GET with page size, the user's sno and a key.
 * onReceiveData either opens LoginActivity on code 2, or parses result.data into OrderSummary
 * items and stores them on the fragment. The badges are then set from whatever list the fragment
 * holds. The list is read back through the fragment's getter, so one stored earlier is reused when
 * result.data is rejected.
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

public class OrderSummaryTask implements IAsyncTask {
    final TabMineFragment fragment;
    public OrderSummaryTask(final TabMineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceiveData(Activity activity, ResponseResult result) {
        // Code 2 only opens the login screen; the badges keep their current state.
        if (result.code == 2) {
            Intent intent = new Intent(fragment.getActivity(), LoginActivity.class);
            // SINGLE_TOP stops a second LoginActivity from being created when one is already at
            // the top of the stack.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            fragment.startActivity(intent);
        } else {
            if (Tools.isNotNullStr(result.data)) {
                TabMineFragment.setOrderSummaries(fragment, (ArrayList<OrderSummary>) JsonSerializer.getInstance().deserialize(result.data,
                        ArrayList.class, OrderSummary.class));
            }
            if (TabMineFragment.getOrderSummaries(fragment) != null && !TabMineFragment.getOrderSummaries(fragment).isEmpty()) {
                for (OrderSummary summary : (ArrayList<OrderSummary>) TabMineFragment.getOrderSummaries(fragment)) {
                    // "unpaid" is matched as a case-sensitive substring, while "paid" must be the
                    // whole status ignoring case, so an "unpaid" entry never reaches the wait2use
                    // branch. Example: {status "paid", count 2} shows "2" on wait2use; {status
                    // "unpaid", count 0} hides wait2pay; a negative count changes neither badge.
                    if (summary.status.contains("unpaid") && summary.status_count > 0) {
                        TabMineFragment.getWait2payText(fragment).setText(summary.status_count + "");
                        TabMineFragment.getWait2payText(fragment).setVisibility(View.VISIBLE);
                    } else if (summary.status.contains("unpaid") && summary.status_count == 0) {
                        TabMineFragment.getWait2payText(fragment).setVisibility(View.GONE);
                    }
                    if (summary.status.equalsIgnoreCase("paid") && summary.status_count > 0) {
                        TabMineFragment.getWait2useText(fragment).setText(summary.status_count + "");
                        TabMineFragment.getWait2useText(fragment).setVisibility(View.VISIBLE);
                    } else if (summary.status.equalsIgnoreCase("paid") && summary.status_count == 0) {
                        TabMineFragment.getWait2useText(fragment).setVisibility(View.GONE);
                    }
                }
            }
            // Hides a badge whose text was never set, for example when no summary carried its
            // status.
            if (Tools.isEmpty(TabMineFragment.getWait2payText(fragment).getText().toString())) {
            	TabMineFragment.getWait2payText(fragment).setVisibility(View.GONE);
            }
            if (Tools.isEmpty(TabMineFragment.getWait2useText(fragment).getText().toString())) {
            	TabMineFragment.getWait2useText(fragment).setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ResponseResult doInBackground(Activity activity) {
        // Precondition: a current user must exist, since its sno is read directly.
        final LeUser currentUser = EtvKidsApp.getInstance().getCurrentUser();
        HashMap<String, Object> params = new HashMap<String, Object>();
        // page_size goes out as the string "10".
        params.put("page_size", String.valueOf(10));
        params.put("sno", currentUser.sno);
        params.put("key", "YOUR_API_KEY");
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/sales/order/summary", params,
                "GET");
    }

}
