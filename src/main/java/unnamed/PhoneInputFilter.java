/*
 * InputFilter for the phone field that rejects an inserted chunk if any of its characters is
 * OTHER_SYMBOL or SURROGATE; digits, letters and punctuation pass.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.galdedex.kids.activity.AlterPhoneNumActivity;

/**
 * Filter that rejects phone number input containing surrogate or other-symbol characters, such as emoji.
 */
public class PhoneInputFilter implements InputFilter {

    final AlterPhoneNumActivity activity;

    public PhoneInputFilter(final AlterPhoneNumActivity activity) {
        this.activity = activity;
    }

    @Override
    public CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        // Returning an empty string discards the whole insertion, so pasting 138 followed by an
        // emoji adds nothing; returning null accepts the input.
        for (int i = start; i < end; i++) {
            final int type = Character.getType(source.charAt(i));
            if (type == Character.OTHER_SYMBOL || type == Character.SURROGATE) {
                return "";
            }
        }
        return null;
    }
}
