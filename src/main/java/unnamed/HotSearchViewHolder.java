/*
 * Caches the keyword TextView of one hot-search row.
 */
package unnamed;

import android.widget.TextView;

class HotSearchViewHolder {
	TextView text;
}
