/*
 * An input filter that rejects any inserted text containing surrogate characters or characters of
 * the Unicode "other symbol" category.
 */
package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

import com.galdedex.kids.activity.EnterPhoneNumActivity;

public class EmojiInputFilter implements InputFilter {

	final EnterPhoneNumActivity activity;

	public EmojiInputFilter(final EnterPhoneNumActivity activity) {
		this.activity = activity;
	}


	@Override
	public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
		for (int i = start; i < end; i++) {
			int type = Character.getType(source.charAt(i));
			if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
				// Returning an empty string drops the whole insertion, so pasting "ab" followed by
				// an emoji inserts nothing. Returning null keeps the text as typed.
				return "";
			}
		}
		return null;
	}

}
