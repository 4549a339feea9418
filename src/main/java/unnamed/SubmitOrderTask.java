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
   final SubmitOrderActionActivity activity;

   public SubmitOrderTask(SubmitOrderActionActivity submitOrderActionActivity) {
      this.activity = submitOrderActionActivity;
   }

   public void onReceiveData(Activity activity, ResponseResult responseResult) {
      if(responseResult.isSuccess()) {
         SubmitOrderActionActivity.setOrderInfo(this.activity, JsonSerializer.getInstance().deserialize(responseResult.data, SetOrderInfo.class));
      } else {
         this.activity.showAlert(responseResult.data);
      }

      this.activity.dismissLoadingDialog();
      if(responseResult.isSuccess()) {
         if(SubmitOrderActionActivity.getActivityDetail(this.activity).type.contains("activity_charge")) {
            (new CustomAsyncTask(this.activity, new JoinActivityTask(this))).execute();
         } else {
            (new CustomAsyncTask(this.activity, new JoinFreeActionTask(this))).execute();
         }
      } else if(responseResult.code == 2) {
         Intent intent = new Intent(this.activity, LoginActivity.class);
         intent.addFlags(536870912);
         this.activity.startActivity(intent);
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
        hashMap.put("merchant_id", SubmitOrderActionActivity.getActivityDetail(this.activity).merchant_id);
        hashMap.put("product_id", SubmitOrderActionActivity.getActivityDetail(this.activity).id);
        hashMap.put("product_count", String.valueOf(SubmitOrderActionActivity.getTicketCount(this.activity)));
        hashMap.put("product_options", "");
        hashMap.put("mobile", SubmitOrderActionActivity.getUser(this.activity).mobile);
        JSONArray jSONArray = new JSONArray();
        Iterator<PassengerItem> iterator = SubmitOrderActionActivity.getPassengers(this.activity).iterator();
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
        hashMap.put("sno", leUser.sno);
        ResponseResult responseResult = HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/" + "sales/order", hashMap, "POST");
        return responseResult;
    }
}
