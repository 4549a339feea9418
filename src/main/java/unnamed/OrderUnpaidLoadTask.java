/*
 * Loads one page of orders with status "unpaid" for the wait-to-pay tab. onReceiveData stores the
 * parsed wrapper on the activity and clears the shown list when waitToPayLoading is set. It then
 * copies the wrapper's data into the activity's page data and appends that to the shown list. The
 * tab is redrawn only if the pager is on item 1, and a result code of 2 opens the login screen
 * instead.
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

public class OrderUnpaidLoadTask implements IAsyncTask
{
    final MyOrderActivity activity;
    
    public OrderUnpaidLoadTask(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public ResponseResult doInBackground(Activity activity) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", MyOrderActivity.getWaitToPayPage(this.activity));
        params.put("sno", MyOrderActivity.getUser(this.activity).sno);
        params.put("key","");
        params.put("status", "unpaid");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/sales/order", params, "GET");
    }
    
    @Override
    public void onReceiveData(Activity activity, ResponseResult responseResult) {
        if (responseResult.isSuccess() && Tools.isNotNullStr(responseResult.data)) {
            this.activity.waitToPayWrapper = JsonSerializer.getInstance().deserialize(responseResult.data, OrderActionDetailWrapper.class);
            if (this.activity.waitToPayLoading) {
                MyOrderActivity.getWaitToPayOrders(this.activity).clear();
                if (MyOrderActivity.getWaitToPayOrders(this.activity) != null) {
                    MyOrderActivity.getWaitToPayOrders(this.activity).clear();
                }
            }
            if (this.activity.waitToPayWrapper != null) {
                // The wrapper's data is cast to ArrayList, so the parser must produce an ArrayList
                // or this line throws.
                MyOrderActivity.setWaitToPayData(this.activity, (ArrayList<OrderActionDetail>)this.activity.waitToPayWrapper.data);
            }
            // An empty page adds nothing to the shown list.
            if (Tools.isNotEmpty(MyOrderActivity.getWaitToPayData(this.activity))) {
                MyOrderActivity.getWaitToPayOrders(this.activity).addAll(MyOrderActivity.getWaitToPayData(this.activity));
            }
            // The tab redraws only while the pager shows item 1; the list contents above are
            // updated whichever tab is visible.
            if (MyOrderActivity.getVpager(this.activity).getCurrentItem() == 1) {
                MyOrderActivity.refreshWaitToPayTab(this.activity, false);
            }
        }
        else if (responseResult.code == 2) {
            final Intent intent = new Intent(this.activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.startActivity(intent);
        }
    }
}
