/*
 * Maps a tapped row on the payment success screen to the EActivityDetail at that position in the
 * screen's activity list and opens ActionDetailActivity with its id in the "id" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.ActionDetailActivity;
import com.galdedex.kids.activity.PaySuccessActivity;
import com.galdedex.kids.model.EActivityDetail;

/**
 * Opens the detail screen of the tapped activity on the payment success screen.
 */
public class ActivityItemClickListener implements AdapterView.OnItemClickListener {
	final PaySuccessActivity activity;

	public ActivityItemClickListener(PaySuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes getActivityList directly, so that list must match the rows shown,
		// entry for entry.
		intent.putExtra("id", ((EActivityDetail) PaySuccessActivity.getActivityList(activity).get(position)).id);
		intent.setClass(activity, ActionDetailActivity.class);
		activity.startActivity(intent);
	}
}
