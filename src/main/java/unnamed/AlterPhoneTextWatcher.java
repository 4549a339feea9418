/*
 * Watches the phone number field and leaves the captcha button's state to the activity: only
 * afterTextChanged acts, calling updateCaptchaButton, while the two earlier callbacks stay empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.galdedex.kids.activity.AlterPhoneNumActivity;

/**
 * A text watcher that cares about when phone text changed.
 */
public class AlterPhoneTextWatcher implements TextWatcher {

    final AlterPhoneNumActivity activity;

    public AlterPhoneTextWatcher(final AlterPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
        // Do nothing...
    }

    @Override
    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        // Do nothing...
    }

    @Override
    public void afterTextChanged(final Editable ed) {
        // Runs after every change, including setText from code, so the captcha button always
        // follows the current text.
        activity.updateCaptchaButton();
    }
}
