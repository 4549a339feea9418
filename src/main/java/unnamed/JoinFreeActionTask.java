/*
 * Join request for free activities, started by SubmitOrderTask after an order is created.
 * doInBackground posts the member, merchant, product, phone-field contact number and any existing
 * order number to activity/join, as JoinActivityTask does but without passenger insurance data.
 * onReceiveData shows any returned message. On success it shows a loading dialog and opens the
 * order details through OpenOrderDetailsRunnable 2 seconds later; code 2 opens login, and any
 * other failure finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.SubmitOrderActionActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

class JoinFreeActionTask
implements IAsyncTask {
   final SubmitOrderTask owner;

   JoinFreeActionTask(SubmitOrderTask submitOrderTask) {
      this.owner = submitOrderTask;
   }

   public void onReceiveData(Activity activity, ResponseResult responseResult) {
      // The message is shown on both success and failure whenever data is non-empty.
      if(Tools.isNotNullStr(responseResult.data)) {
         this.owner.activity.showAlert(responseResult.data);
      }

      if(responseResult.isSuccess()) {
         this.owner.activity.showLoadingDialog("");
         // The delayed step is posted on the activity's handler; the runnable reaches the activity
         // back through this task and its owner.
         this.owner.activity.handler.postDelayed(new OpenOrderDetailsRunnable(this), 2000L);
      } else if(responseResult.code == 2) {
         Intent intent = new Intent(this.owner.activity, LoginActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         this.owner.activity.startActivity(intent);
      } else {
         this.owner.activity.finish();
      }

   }

    @Override
    public ResponseResult doInBackground(Activity activity) {
        LeUser leUser = EtvKidsApp.getInstance().getCurrentUser();
        if (leUser == null) {
            leUser = Tools.restoreLeUser();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("key", "");
        params.put("member_id", leUser.id);
        params.put("merchant_id", SubmitOrderActionActivity.getActivityDetail(this.owner.activity).merchant_id);
        params.put("product_id", SubmitOrderActionActivity.getActivityDetail(this.owner.activity).id);
        params.put("contact", "");
        params.put("contact_no", SubmitOrderActionActivity.getPhoneText(this.owner.activity).getText().toString().trim());
        params.put("adult_count", String.valueOf(1));
        params.put("kids_count", String.valueOf(1));
        if (Tools.isNotEmpty(SubmitOrderActionActivity.getOrderInfo(this.owner.activity))) {
            params.put("order_no", SubmitOrderActionActivity.getOrderInfo(this.owner.activity).order_no);
        }
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/" + "activity/join", params, "POST");
    }
}
