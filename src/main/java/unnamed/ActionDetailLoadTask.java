/*
 * Loads one sales product's detail for ActionDetailActivity and applies it to the screen.
 * doInBackground issues a GET for the product id held by the activity. onReceiveData then takes
 * the response, stores the parsed EActivityDetail and any time or place list on the activity
 * through its static accessors, and sets up the purchase widgets. All state lives on the activity,
 * so the task keeps only a reference to it and no data of its own.
 */
package unnamed;

import android.app.Activity;
import android.text.Html;
import android.view.View;

import com.galdedex.kids.activity.ActionDetailActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.JiHeTimeItem;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Performs background action for loading detail data of a activity.
 */
public class ActionDetailLoadTask implements IAsyncTask {

    /**
     * Target screen; every read and write in both callbacks goes through this reference and the
     * activity's static accessors.
     */
    final ActionDetailActivity activity;

    public ActionDetailLoadTask(final ActionDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveData(final Activity context, final ResponseResult result) {

        // The alert is shown with result.data whenever Tools.isNotNullStr rejects it, and this
        // happens before isSuccess is checked.
        if (!Tools.isNotNullStr(result.data)) {
            activity.showAlert(result.data);
        }
        // The loading dialog is dismissed on every response, success or failure, before any
        // parsing starts.
        activity.dismissLoadingDialog();
        if (result.isSuccess()) {
            ActionDetailActivity.setActivityDetail(
                    activity,
                    JsonSerializer.getInstance().deserialize(result.data, EActivityDetail.class)
            );
            // joinImmediately is true only when the detail type contains activity_free; the button
            // setup at the end of this method reads it.
            if (ActionDetailActivity.getActivityDetail(activity).type.contains("activity_free")) {
                activity.joinImmediately = true;
            } else {
                activity.joinImmediately = false;
            }
            /**
             * 获取集合时间列表
             */
            if (Tools.isNotNullStr(ActionDetailActivity.getActivityDetail(activity).custom_options)) {
                // A malformed custom_options string is caught and printed here, and the stored
                // list is left as it was.
                try {
                    JSONObject jb_base = new JSONObject(ActionDetailActivity.getActivityDetail(activity).custom_options);
                    if (jb_base != null && jb_base.has("集合时间")) {
                        ActionDetailActivity.setTimeItems(
                                activity,
                                (ArrayList) JsonSerializer.getInstance().deserialize(jb_base.getString("集合时间"), ArrayList.class, JiHeTimeItem.class)
                        );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            /**
             * 获取集合地址列表
             */
            if (Tools.isNotNullStr(ActionDetailActivity.getActivityDetail(activity).custom_options)) {
                try {
                    JSONObject jb_base = new JSONObject(ActionDetailActivity.getActivityDetail(activity).custom_options);
                    if (jb_base != null && jb_base.has("集合地点")) {
                        // This writes through the same setter as the block above, so when
                        // custom_options has both keys, the list parsed here replaces the one
                        // stored before.
                        ActionDetailActivity.setTimeItems(
                                activity,
                                (ArrayList) JsonSerializer.getInstance().deserialize(jb_base.getString("集合地点"), ArrayList.class, JiHeTimeItem.class)
                        );
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            /**
             * 如果服务器返回的可选集合地点个数是1个，则在提示框中就显示
             */
            if (ActionDetailActivity.getTimeItems(activity) != null && ActionDetailActivity.getTimeItems(activity).size() == 1) {
                ActionDetailActivity.getPriceTip(activity).setText(Html.fromHtml("<font color='#aaaaaa'>集合地点&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</font><font color='#000000'>" + ((JiHeTimeItem) ActionDetailActivity.getTimeItems(activity).get(0)).name + "</font>"));
            }
            // refreshView runs after the detail and lists are stored, so the refresh sees the new
            // data.
            ActionDetailActivity.refreshView(activity);
        }
        // This block also runs when the request failed, and joinImmediately then keeps the value
        // it had before. When it is false, the price, gap and refund tip are shown and the button
        // reads 立即购买; when it is true, the three are hidden and the button reads 马上参加.
        if (!activity.joinImmediately) {
            ActionDetailActivity.getTvPrice(activity).setVisibility(View.VISIBLE);
            ActionDetailActivity.getViewGap(activity).setVisibility(View.VISIBLE);
            ActionDetailActivity.getRelRefundTip(activity).setVisibility(View.VISIBLE);
            ActionDetailActivity.getBtnJoin(activity).setText("立即购买");
        } else {
            ActionDetailActivity.getTvPrice(activity).setVisibility(View.GONE);
            ActionDetailActivity.getViewGap(activity).setVisibility(View.GONE);
            ActionDetailActivity.getRelRefundTip(activity).setVisibility(View.GONE);
            ActionDetailActivity.getBtnJoin(activity).setText("马上参加");
        }
    }

    @Override
    public ResponseResult doInBackground(final Activity context) {

        final HashMap<String, Object> parameters = new HashMap<>();
        // The key parameter is sent with every request.
        parameters.put("key", "YOUR_API_KEY");

        // The activity's product id is appended as the last path segment of the sales product URL.
        return HttpUtils.startRequest(
                HttpUtils.HOST_API + "/api/1.0/sales/product/" + ActionDetailActivity.getActivityId(activity),
                parameters,
                "GET");
    }
}
