/*
 * Closes the activity when the back control is clicked and replaces the default exit animation
 * with the app's own pair.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.BaseActivity;

public class BaseActivityBackListener implements View.OnClickListener {
	final BaseActivity activity;

	public BaseActivityBackListener(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		// This call must follow finish() directly for the override to apply to this exit.
		activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}

}
