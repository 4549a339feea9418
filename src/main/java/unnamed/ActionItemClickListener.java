/*
 * Maps a row position in the merchant screen's activity list to the EActivityDetail at that
 * position and starts ActionDetailActivity with its id in the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.ActionDetailActivity;
import com.galdedex.kids.activity.MerchantDetailActivity;
import com.galdedex.kids.model.EActivityDetail;

/**
 * Opens the detail screen of the tapped activity in the merchant's activity list.
 */
public class ActionItemClickListener implements AdapterView.OnItemClickListener {
	final MerchantDetailActivity activity;

	public ActionItemClickListener(MerchantDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes getAllActions directly, so that list must hold the same entries in
		// the same order as the rows shown.
		intent.putExtra("id", ((EActivityDetail) MerchantDetailActivity.getAllActions(activity).get(position)).id);
		intent.setClass(activity, ActionDetailActivity.class);
		activity.startActivity(intent);
	}
}
