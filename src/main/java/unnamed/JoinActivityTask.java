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
   final SubmitOrderTask owner;

   JoinActivityTask(SubmitOrderTask submitOrderTask) {
      this.owner = submitOrderTask;
   }

   public void onReceiveData(Activity activity, ResponseResult responseResult) {
      if(responseResult.isSuccess()) {
         Intent intent = new Intent();
         intent.putExtra("setorderinfo", SubmitOrderActionActivity.getOrderInfo(this.owner.activity).info);
         intent.putExtra("orderno", SubmitOrderActionActivity.getOrderInfo(this.owner.activity).order_no);
         intent.putExtra("titlename", SubmitOrderActionActivity.getActivityDetail(this.owner.activity).name);
         intent.putExtra("datetime", SubmitOrderActionActivity.getActivityDetail(this.owner.activity).valid_date);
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
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("key", "");
        hashMap.put("member_id", leUser.id);
        hashMap.put("merchant_id", SubmitOrderActionActivity.getActivityDetail(this.owner.activity).merchant_id);
        hashMap.put("product_id", SubmitOrderActionActivity.getActivityDetail(this.owner.activity).id);
        hashMap.put("contact", leUser.mobile);
        JSONArray jSONArray = new JSONArray();
        Iterator<PassengerItem> iterator = SubmitOrderActionActivity.getPassengers(this.owner.activity).iterator();
        while (iterator.hasNext()) {
            PassengerItem passengerItem = iterator.next();
            if (passengerItem == null || !Tools.isNotEmpty(passengerItem.name)) continue;
            try {
                JSONObject jSONObject = new JSONObject().put(passengerItem.name, passengerItem.identify);
                jSONArray.put(jSONObject);
            }
            catch (JSONException jSONException) {
                jSONException.printStackTrace();
            }
        }
        hashMap.put("insurance_info", jSONArray.toString());
        hashMap.put("contact_no", SubmitOrderActionActivity.getPhoneText(this.owner.activity).getText().toString().trim());
        hashMap.put("adult_count", String.valueOf(1));
        hashMap.put("kids_count", String.valueOf(1));
        if (Tools.isNotEmpty(SubmitOrderActionActivity.getOrderInfo(this.owner.activity))) {
            hashMap.put("order_no", SubmitOrderActionActivity.getOrderInfo(this.owner.activity).order_no);
        }
        ResponseResult responseResult = HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/" + "activity/join", hashMap, "POST");
        return responseResult;
    }
}
