/*
 * Keeps the name TextView of one text_card_item row for reuse.
 */
package unnamed;

import android.widget.TextView;

class JiHeTimeViewHolder {

	final JiHeTimeAdapter adapter;

	JiHeTimeViewHolder(JiHeTimeAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView nameView;
}
