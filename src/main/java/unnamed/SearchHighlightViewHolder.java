/*
 * Caches the value TextView of one search result row.
 */
package unnamed;

import android.widget.TextView;

class SearchHighlightViewHolder {
	TextView text;
}
