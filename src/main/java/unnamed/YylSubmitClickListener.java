/*
 * Forwards each tap on the form's check mark to FillYYLActivity.submitInfo and does nothing else;
 * it holds no state but the form.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.FillYYLActivity;

/**
 * The check mark of the partner-info form: submits the form.
 */
public class YylSubmitClickListener implements View.OnClickListener {
	final FillYYLActivity activity;

	public YylSubmitClickListener(FillYYLActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FillYYLActivity.submitInfo(activity);
	}
}
