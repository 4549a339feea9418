/*
 * Loads one page of all orders and merges it into the all-orders tab. doInBackground sends a GET
 * with the page from getAllPage and the user's sno. onReceiveData parses the body into allWrapper
 * and clears the per-page data list. It also clears the shown orders when allLoading is set, then
 * asks the activity to merge and refresh the tab. A result code of 2 opens the login screen
 * instead.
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

import java.util.HashMap;

public class OrderListLoadTask implements IAsyncTask
{
    final MyOrderActivity activity;
    
    public OrderListLoadTask(MyOrderActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public ResponseResult doInBackground(Activity activity) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("page", MyOrderActivity.getAllPage(this.activity));
        params.put("sno", MyOrderActivity.getUser(this.activity).sno);
        params.put("key","");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/sales/order", params, "GET");
    }
    
    @Override
    public void onReceiveData(Activity activity, ResponseResult responseResult) {
        if (responseResult.isSuccess() && Tools.isNotNullStr(responseResult.data)) {
            this.activity.allWrapper = JsonSerializer.getInstance().deserialize(responseResult.data, OrderActionDetailWrapper.class);
            if (MyOrderActivity.getAllData(this.activity) != null) {
                MyOrderActivity.getAllData(this.activity).clear();
            }
            // allLoading is raised by the page-1 reloads, so a fresh load drops the shown orders;
            // with the flag off, the existing orders stay in place for the merge.
            if (this.activity.allLoading) {
                MyOrderActivity.getAllOrders(this.activity).clear();
            }
            MyOrderActivity.triggerMergeAllOrders(this.activity);
            MyOrderActivity.refreshAllTab(this.activity, false);
        }
        else if (responseResult.code == 2) {
            final Intent intent = new Intent(this.activity, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            this.activity.startActivity(intent);
        }
    }
}
