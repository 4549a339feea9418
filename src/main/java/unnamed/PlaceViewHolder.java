package unnamed;

import android.widget.TextView;

/**
 * A view holder class, that holds views used by this adapter.
 */
class PlaceViewHolder {

    final PlaceListAdapter adapter;

    /**
     * Looked up once when the row is inflated, then reused on recycling.
     */
    TextView textView;

    PlaceViewHolder(final PlaceListAdapter adapter) {
        this.adapter = adapter;
    }
}
