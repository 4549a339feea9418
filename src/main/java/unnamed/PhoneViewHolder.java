package unnamed;

import android.widget.TextView;

/**
 * Caches the row's text view so recycled rows skip findViewById.
 */
class PhoneViewHolder {
	final PhoneListAdapter outer;

	PhoneViewHolder(PhoneListAdapter o) {
		this.outer=o;
	}
	TextView text;
}
