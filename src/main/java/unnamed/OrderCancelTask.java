/*
 * Cancels one order by its number and, on success, refreshes the order lists so the change shows.
 * doInBackground sends a PUT to .../sales/order/<orderNo>/cancel with the user's sno.
 * onReceiveData acts only on a successful result that carries message text.
 */
package unnamed;

import android.app.Activity;

import com.galdedex.kids.activity.MyOrderActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

public class OrderCancelTask implements IAsyncTask
{
    final MyOrderActivity activity;
    private final String orderNo;
    
    public OrderCancelTask(MyOrderActivity activity, String orderNo) {
        super();
        this.activity = activity;
        this.orderNo = orderNo;
    }
    
    @Override
    public ResponseResult doInBackground(Activity activity) {
        final HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("sno", MyOrderActivity.getUser(this.activity).sno);
        params.put("key","");
        return HttpUtils.startRequest(HttpUtils.API_URL + "/api/1.0/sales/order/" + this.orderNo + "/cancel", params, "PUT");
    }
    
    @Override
    public void onReceiveData(Activity activity, ResponseResult responseResult) {
        // A success with no message text does nothing: no alert and no reload.
        if (responseResult.isSuccess() && Tools.isNotNullStr(responseResult.data)) {
            // The server's text is shown as an alert before the lists reload.
            this.activity.showAlert(responseResult.data);
            // The "all" list, and each loaded tab that can hold the order, load again from their
            // first page to show the cancelled order.
            MyOrderActivity.setAllPage(this.activity, 1);
            // Each reload sets its page to 1 and raises its loading flag; in OrderListLoadTask
            // that flag makes the all-orders list clear before the merge.
            this.activity.allLoading = true;
            MyOrderActivity.reloadAllOrders(this.activity);
            // A tab whose wrapper field is still null skips its reload.
            if (this.activity.waitToPayWrapper != null) {
                MyOrderActivity.setWaitToPayPage(this.activity, 1);
                this.activity.waitToPayLoading = true;
                MyOrderActivity.reloadWaitToPayOrders(this.activity);
            }
            if (this.activity.canceledWrapper != null) {
                MyOrderActivity.setCanceledPage(this.activity, 1);
                this.activity.canceledLoading = true;
                MyOrderActivity.reloadCanceledOrders(this.activity);
            }
        }
    }
}
