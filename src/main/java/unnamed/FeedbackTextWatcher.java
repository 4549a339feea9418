/*
 * Watches the feedback field and sets the activity's action button from the text after each
 * change; the other two callbacks are empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdedex.kids.activity.SettingFeedbackActivity;

/**
 * Enables the send button only while the feedback holds text other than spaces.
 */
public class FeedbackTextWatcher implements TextWatcher {
	final SettingFeedbackActivity activity;

	public FeedbackTextWatcher(SettingFeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Example: "  " trims to length 0 and disables the button, while " a " enables it.
		activity.actionTextView.setEnabled(editable.toString().trim().length() > 0);
	}
}
