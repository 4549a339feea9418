/*
 * Toggles one favorite row's checkbox when its container is clicked and writes the new state into
 * the item at the captured position, so the next bind of that row shows the same state.
 */
package unnamed;

import android.view.View;

class FavoriteToggleListener implements View.OnClickListener {
    final FavoriteAdapter adapter;
    private final FavoriteViewHolder holder;
    private final int position;

    FavoriteToggleListener(FavoriteAdapter adapter, FavoriteViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.holder.checkBox.setChecked(!this.holder.checkBox.isChecked());
        this.adapter.items.get(this.position).isChecked = this.holder.checkBox.isChecked();
    }
}
