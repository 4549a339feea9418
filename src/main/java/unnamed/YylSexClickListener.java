/*
 * A click anywhere on the gender row only calls the form's showSexDialog; the choice itself is
 * taken by YylSexItemClickListener.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.FillYYLActivity;

/**
 * Opens the partner-info form's gender dialog.
 */
public class YylSexClickListener implements View.OnClickListener {
	final FillYYLActivity activity;

	public YylSexClickListener(FillYYLActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSexDialog();
	}
}
