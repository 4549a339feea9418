package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.FillYYLActivity;

/**
 * Opens the image picker for the parent's avatar of the partner-info form. The picked image comes
 * back on request 100 with the extra "image".
 */
public class YylParentImageClickListener implements View.OnClickListener {
	final FillYYLActivity activity;

	public YylParentImageClickListener(FillYYLActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, PickImageActivity.class), 100);
	}
}
