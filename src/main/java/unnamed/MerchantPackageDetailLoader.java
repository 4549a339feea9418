/*
 * Loads one product's detail for MerchantPackageDetailActivity and fills the screen with it.
 * doInBackground sends a GET to HOST_API with the activity's product id, the current app user's
 * sno and a key. onReceiveData closes the loading dialog, parses the reply into an EActivityDetail
 * and stores its allies_merchant list. populateDetail then draws the detail, and the merchant
 * preview is updated, or hidden when that list is null. A result code of 2 opens the login screen.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MerchantPackageDetailActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

public class MerchantPackageDetailLoader implements IAsyncTask {
	final MerchantPackageDetailActivity activity;

	public MerchantPackageDetailLoader(MerchantPackageDetailActivity merchantPackageDetailActivity) {
		this.activity =merchantPackageDetailActivity;
	}

	@Override
	public void onReceiveData(final Activity act, final ResponseResult data) {
		if(!Tools.isNotNullStr(data.data))activity.showAlert(data.data);
		// The loading dialog is dismissed before the result is checked, so it closes on a failed
		// result as well.
		activity.dismissLoadingDialog();
		if (data.isSuccess()) {
			// The detail must be stored before the next line reads its allies_merchant list
			// through getActivityDetail.
			MerchantPackageDetailActivity.setActivityDetail(activity, JsonSerializer.getInstance().deserialize(data.data, EActivityDetail.class));
			MerchantPackageDetailActivity.setAllMerchants(activity, MerchantPackageDetailActivity.getActivityDetail(activity).allies_merchant);
			MerchantPackageDetailActivity.populateDetail(activity);
			// With no merchant list, both the merchant-list row and the more-tickets row are set
			// to GONE.
			if(MerchantPackageDetailActivity.getAllMerchants(activity)==null){
				MerchantPackageDetailActivity.getRelSeeMerchantList(activity).setVisibility(View.GONE);
				MerchantPackageDetailActivity.getLinMoreTicket(activity).setVisibility(View.GONE);
			}else{
				MerchantPackageDetailActivity.updatePreviewList(activity);
			}
		} else if (data.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}
	}

	@Override
	public ResponseResult doInBackground(final Activity act) {
		// The user comes from the app instance and is not restored, so a current user must exist
		// before this runs.
		LeUser u = EtvKidsApp.getInstance().getCurrentUser();
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("key", "YOUR_API_KEY");
		params.put("sno", u.sno);
		String url = HttpUtils.HOST_API + "/api/1.0/sales/product/" + MerchantPackageDetailActivity.getProductId(activity);
		return HttpUtils.startRequest(url, params, "GET");
	}
}
