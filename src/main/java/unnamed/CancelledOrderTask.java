/*
 * Works with CancelledOrdersRefreshListener, which sets the page number and the canceledLoading
 * flag before the request starts. doInBackground GETs the order list with status cancel for that
 * page. onReceiveData stores the parsed wrapper, clears the shown list on a refresh, appends the
 * new page and redraws the tab only when it is on screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MyOrderActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.OrderActionDetailWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Loads one page of the member's cancelled ticket orders for the fourth tab.
 */
public class CancelledOrderTask implements IAsyncTask
{
    final MyOrderActivity activity;

    public CancelledOrderTask(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public ResponseResult doInBackground(Activity activity) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        // The page counter lives on the activity: a refresh sets it to 1 and load-more raises it
        // by one.
        params.put("page", MyOrderActivity.getCanceledPage(this.activity));
        params.put("sno", MyOrderActivity.getUser(this.activity).sno);
        params.put("key", "");
        params.put("status", "cancel");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/sales/order", params, "GET");
    }

    @Override
    public void onReceiveData(Activity activity, ResponseResult responseResult) {
        if (responseResult.isSuccess() && Tools.isNotNullStr(responseResult.data)) {
            this.activity.canceledWrapper = JsonSerializer.getInstance().deserialize(responseResult.data, OrderActionDetailWrapper.class);
            // When canceledLoading is true the request came from a pull-to-refresh, so the old
            // rows are dropped and page 1 replaces them. When it is false the request came from
            // load-more, so the rows are appended.
            if (this.activity.canceledLoading) {
                MyOrderActivity.getCanceledOrders(this.activity).clear();
            }
            if (this.activity.canceledWrapper != null) {
                MyOrderActivity.setCanceledData(this.activity, (ArrayList) this.activity.canceledWrapper.data);
            }
            // A page with no rows adds nothing to the shown list.
            if (Tools.isNotEmpty(MyOrderActivity.getCanceledData(this.activity))) {
                MyOrderActivity.getCanceledOrders(this.activity).addAll(MyOrderActivity.getCanceledData(this.activity));
            }
            // Index 3 is the fourth pager page. While another tab is showing, the list is updated
            // but not redrawn.
            if (MyOrderActivity.getVpager(this.activity).getCurrentItem() == 3) {
                MyOrderActivity.refreshCanceledTab(this.activity, false);
            }
        }
        else if (responseResult.code == 2) {
            // Code 2 opens the login screen. Any other failure is ignored, and no message is
            // shown.
            final Intent intent = new Intent(this.activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.startActivity(intent);
        }
    }
}
