package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdedex.kids.activity.RegisterActivity;

/**
 * Re-checks the register screen's buttons after each edit of the code field.
 */
public class CaptchaTextWatcher2 implements TextWatcher {
	final RegisterActivity activity;

	public CaptchaTextWatcher2(final RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		RegisterActivity.updateButtons(activity);
	}

}
