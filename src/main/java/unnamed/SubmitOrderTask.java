/*
 * First step of order submission from the action order screen. doInBackground posts the merchant,
 * product, ticket count, the screen user's mobile, a passenger insurance list and the current
 * user's sno to sales/order. onReceiveData stores the deserialized SetOrderInfo on success or
 * shows the server message on failure, and closes the loading dialog either way. On success it
 * chains the second request: JoinActivityTask when the activity type contains "activity_charge",
 * otherwise JoinFreeActionTask. Code 2 opens the login screen without finishing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.SubmitOrderActionActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.PassengerItem;
import com.galdedex.kids.model.SetOrderInfo;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderTask
implements IAsyncTask {
   /**
    * Order screen; it is package-visible so the chained tasks can read it through their owner
    * reference.
    */
   final SubmitOrderActionActivity activity;

   public SubmitOrderTask(SubmitOrderActionActivity submitOrderActionActivity) {
      this.activity = submitOrderActionActivity;
   }

   public void onReceiveData(Activity activity, ResponseResult responseResult) {
      if(responseResult.isSuccess()) {
         // Stored before either join task starts, because both join tasks read order_no from it.
         SubmitOrderActionActivity.setOrderInfo(this.activity, JsonSerializer.getInstance().deserialize(responseResult.data, SetOrderInfo.class));
      } else {
         this.activity.showAlert(responseResult.data);
      }

      this.activity.dismissLoadingDialog();
      if(responseResult.isSuccess()) {
         // This is a substring match, so any type containing "activity_charge" goes to the paid
         // join.
         if(SubmitOrderActionActivity.getActivityDetail(this.activity).type.contains("activity_charge")) {
            (new CustomAsyncTask(this.activity, new JoinActivityTask(this))).execute();
         } else {
            (new CustomAsyncTask(this.activity, new JoinFreeActionTask(this))).execute();
         }
      } else if(responseResult.code == 2) {
         Intent intent = new Intent(this.activity, LoginActivity.class);
         intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
         this.activity.startActivity(intent);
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
        params.put("merchant_id", SubmitOrderActionActivity.getActivityDetail(this.activity).merchant_id);
        params.put("product_id", SubmitOrderActionActivity.getActivityDetail(this.activity).id);
        // The ticket count is sent as a decimal string.
        params.put("product_count", String.valueOf(SubmitOrderActionActivity.getTicketCount(this.activity)));
        params.put("product_options", "");
        // The mobile comes from the screen's user, while sno below comes from the current or
        // restored app user.
        params.put("mobile", SubmitOrderActionActivity.getUser(this.activity).mobile);
        // Same name-to-identify array format as JoinActivityTask, skipping null entries and
        // entries with an empty name.
        JSONArray insuranceInfo = new JSONArray();
        Iterator<PassengerItem> iterator = SubmitOrderActionActivity.getPassengers(this.activity).iterator();
        while (iterator.hasNext()) {
            PassengerItem passengerItem = iterator.next();
            if (passengerItem == null || !Tools.isNotEmpty(passengerItem.name)) continue;
            try {
                JSONObject insured = new JSONObject().put(passengerItem.name, passengerItem.identify);
                insuranceInfo.put(insured);
            }
            catch (JSONException e) {
                e.printStackTrace();
            }
        }
        params.put("insurance_info", insuranceInfo.toString());
        params.put("sno", leUser.sno);
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/" + "sales/order", params, "POST");
    }
}
