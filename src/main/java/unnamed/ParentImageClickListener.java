package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.FillInfoPopupActivity;

/**
 * Opens the image picker for the parent's avatar of the basic-info form. The picked image comes
 * back on request 100 with the extra "image".
 */
public class ParentImageClickListener implements View.OnClickListener {
	final FillInfoPopupActivity activity;

	public ParentImageClickListener(FillInfoPopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(activity, PickImageActivity.class), 100);
	}
}
