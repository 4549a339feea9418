/*
 * Click listener of the basic-info form's check mark; it hands the whole submit to the form's
 * submitInfo.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.FillInfoPopupActivity;

/**
 * The check mark of the basic-info form: submits the form.
 */
public class SubmitClickListener implements View.OnClickListener {
	final FillInfoPopupActivity activity;

	public SubmitClickListener(FillInfoPopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		FillInfoPopupActivity.submitInfo(activity);
	}
}
