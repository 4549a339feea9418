/*
 * Second step of a paid order: after SubmitOrderTask has created an order, this task posts the
 * member, merchant, product, contact, passenger insurance list and order number to the
 * activity/join endpoint. All inputs are read from the order-submission activity held by the
 * owning SubmitOrderTask, and the user falls back to the stored copy when none is current. On
 * success, onReceiveData copies the order info, activity detail, displayed total, ticket count and
 * product id into an intent and opens SubmitOrderActivity with orderType "action". On failure it
 * does nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.SubmitOrderActionActivity;
import com.galdedex.kids.activity.SubmitOrderActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.PassengerItem;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class JoinActivityTask
implements IAsyncTask {
   /**
    * SubmitOrderTask that started this request; its activity supplies every value read here.
    */
   final SubmitOrderTask owner;

   JoinActivityTask(SubmitOrderTask submitOrderTask) {
      this.owner = submitOrderTask;
   }

   public void onReceiveData(Activity activity, ResponseResult responseResult) {
      if(responseResult.isSuccess()) {
         Intent intent = new Intent();
         // The order info is the object SubmitOrderTask stored from the order response before it
         // started this task.
         intent.putExtra("setorderinfo", SubmitOrderActionActivity.getOrderInfo(this.owner.activity).info);
         intent.putExtra("orderno", SubmitOrderActionActivity.getOrderInfo(this.owner.activity).order_no);
         intent.putExtra("titlename", SubmitOrderActionActivity.getActivityDetail(this.owner.activity).name);
         intent.putExtra("datetime", SubmitOrderActionActivity.getActivityDetail(this.owner.activity).valid_date);
         // The total price is passed as the displayed text, not recomputed.
         intent.putExtra("totalprice", SubmitOrderActionActivity.getTotalText(this.owner.activity).getText().toString());
         intent.putExtra("totalNum", SubmitOrderActionActivity.getTicketCount(this.owner.activity));
         intent.putExtra("productid", SubmitOrderActionActivity.getProductId(this.owner.activity));
         intent.putExtra("orderType", "action");
         intent.putExtra("category", SubmitOrderActionActivity.getActivityDetail(this.owner.activity).category);
         intent.setClass(this.owner.activity, SubmitOrderActivity.class);
         this.owner.activity.startActivity(intent);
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
        // contact is the user's stored mobile, while contact_no below is the text typed into the
        // phone field.
        params.put("contact", leUser.mobile);
        // Insurance info is a JSON array of one-key objects, each mapping a passenger name to its
        // identify value, for example [{"<name>":"<identify>"}].
        JSONArray insuranceInfo = new JSONArray();
        Iterator<PassengerItem> iterator = SubmitOrderActionActivity.getPassengers(this.owner.activity).iterator();
        while (iterator.hasNext()) {
            PassengerItem passengerItem = iterator.next();
            // Null entries and entries with an empty name are skipped, so blank rows are not sent.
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
        params.put("contact_no", SubmitOrderActionActivity.getPhoneText(this.owner.activity).getText().toString().trim());
        // The adult and kid counts are sent as the constant 1 whatever the ticket count is.
        params.put("adult_count", String.valueOf(1));
        params.put("kids_count", String.valueOf(1));
        // order_no is sent only when the activity holds order info, as judged by Tools.isNotEmpty.
        if (Tools.isNotEmpty(SubmitOrderActionActivity.getOrderInfo(this.owner.activity))) {
            params.put("order_no", SubmitOrderActionActivity.getOrderInfo(this.owner.activity).order_no);
        }
        return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/" + "activity/join", params, "POST");
    }
}
