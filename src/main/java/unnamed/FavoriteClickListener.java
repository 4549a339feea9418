/*
 * The class is both the star's click handler and its own background task. onClick checks the
 * merchant and the login, stores the tapped view and the chosen action in fields, then starts the
 * task. doInBackground and onReceiveData read those fields, so a second tap before the reply
 * overwrites them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.intface.IAsyncTask;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.HttpUtils;
import com.galdedex.kids.util.ResponseResult;
import com.galdedex.kids.util.Tools;

import java.util.HashMap;

/**
 * The star in the merchant's title bar: adds the merchant to the member's favourites, or removes
 * it when it already is one, and switches the star to match.
 */
public class FavoriteClickListener implements View.OnClickListener, IAsyncTask {
	final MerchantDetailActivity activity;
	private View star;
	private boolean adding;
	private LeUser user;

	public FavoriteClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Nothing to mark before the merchant has loaded.
		if (MerchantDetailActivity.getMerchantDetail(activity) == null) {
			return;
		}
		// When the app holds no user in memory, the stored user is used instead.
		user = EtvKidsApp.getInstance().getCurrentUser();
		if (user == null) {
			user = Tools.restoreLeUser();
		}
		if (!EtvConfig.isLogin || user == null) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
			return;
		}
		star = v;
		// The action is the opposite of the current flag: a merchant not yet marked is added with
		// POST, and a marked one is removed with DELETE.
		adding = !MerchantDetailActivity.getMerchantDetail(activity).is_favorite;
		new CustomAsyncTask(activity, this).execute();
	}

	@Override
	public ResponseResult doInBackground(Activity act) {
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("sno", user.sno);
		params.put("merchant_id", MerchantDetailActivity.getMerchantId(activity));
		params.put("key", "YOUR_API_KEY");
		return HttpUtils.startRequest(HttpUtils.HOST_API + "/api/1.0/member/favorite", params, adding ? "POST" : "DELETE");
	}

	@Override
	public void onReceiveData(Activity act, ResponseResult result) {
		if (result.isSuccess()) {
			// The flag and the star change only after a successful reply, so a failed request
			// leaves both as they were.
			MerchantDetailActivity.getMerchantDetail(activity).is_favorite = adding;
			star.setBackgroundResource(adding ? R.drawable.img_collect_pressed : R.drawable.img_collect_default);
			if (Tools.isNotNullStr(result.data)) {
				activity.showAlert(result.data);
			}
		} else if (result.code == 2) {
			Intent intent = new Intent(activity, LoginActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		} else if (Tools.isNotNullStr(result.data)) {
			activity.showAlert(result.data);
		}
	}
}
