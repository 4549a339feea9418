/*
 * Holds the row's text view for ActionDetailPhoneListAdapter; one instance is made per inflated
 * row and stored as that row's tag.
 */
package unnamed;

import android.widget.TextView;

/**
 * A view holder class, that holds views used by this adapter.
 */
class ActionDetailPhoneViewHolder {

    final ActionDetailPhoneListAdapter adapter;

    /**
     * Looked up once when the row is inflated, then reused on recycling.
     */
    TextView textView;

    ActionDetailPhoneViewHolder(final ActionDetailPhoneListAdapter adapter) {
        this.adapter = adapter;
    }
}
