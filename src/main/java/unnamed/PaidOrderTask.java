/*
 * Fetches one page of orders with status "paid" for MyOrderActivity. doInBackground reads the
 * activity's current page and the user's sno. onReceiveData stores the parsed wrapper on the
 * activity, clears the shown orders when waitToUseLoading is set, appends the page's data, and
 * redraws the tab only when the pager is showing it.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MyOrderActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.OrderActionDetail;
import com.galdedex.kids.model.OrderActionDetailWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one page of the paid orders for the "待使用" tab.
 */
public class PaidOrderTask implements IAsyncTask
{
    final MyOrderActivity activity;

    public PaidOrderTask(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public ResponseResult doInBackground(Activity activity) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        // The page number is read when the task runs, so the caller must set it before starting
        // the task.
        params.put("page", MyOrderActivity.getWaitToUsePage(this.activity));
        // getUser must return a user, because sno is read from it directly.
        params.put("sno", MyOrderActivity.getUser(this.activity).sno);
        params.put("key", "YOUR_API_KEY");
        params.put("status", "paid");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/sales/order", params, "GET");
    }

    @Override
    public void onReceiveData(Activity activity, ResponseResult responseResult) {
        if (responseResult.isSuccess() && Tools.isNotNullStr(responseResult.data)) {
            // The wrapper field is overwritten on every successful response, including with null
            // when parsing fails.
            this.activity.waitToUseWrapper = JsonSerializer.getInstance().deserialize(responseResult.data, OrderActionDetailWrapper.class);
            // A refresh replaces the rows; loading more appends to them.
            if (this.activity.waitToUseLoading) {
                MyOrderActivity.getWaitToUseOrders(this.activity).clear();
            }
            if (this.activity.waitToUseWrapper != null) {
                // The list is cast to ArrayList, so the wrapper's data must be an ArrayList.
                MyOrderActivity.setWaitToUseData(this.activity, (ArrayList<OrderActionDetail>) this.activity.waitToUseWrapper.data);
            }
            // A page with no orders adds nothing to the shown rows.
            if (Tools.isNotEmpty(MyOrderActivity.getWaitToUseData(this.activity))) {
                MyOrderActivity.getWaitToUseOrders(this.activity).addAll(MyOrderActivity.getWaitToUseData(this.activity));
            }
            // Index 2 is this tab in the pager. When another tab is showing, the rows are still
            // updated and only the redraw is skipped.
            if (MyOrderActivity.getVpager(this.activity).getCurrentItem() == 2) {
                MyOrderActivity.refreshWaitToUseTab(this.activity, false);
            }
        }
        else if (responseResult.code == 2) {
            // Code 2 opens the login screen, as OrderDetailLoadTask does. Any other failure is
            // silent here.
            final Intent intent = new Intent(this.activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.startActivity(intent);
        }
    }
}
