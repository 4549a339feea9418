/*
 * Holds the views of one list_idol_item row, found once at inflation and kept in the row's tag so
 * ActivityDetailAdapter can rebind without lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class ActivityDetailViewHolder {
	final ActivityDetailAdapter adapter;
	
	ActivityDetailViewHolder( ActivityDetailAdapter adapter) {
		this.adapter = adapter;
	}

	public TextView priceText;
	public TextView originalPriceText;
	
	public TextView stockText;
	
	public TextView nameText;
	
	public TextView subtitle;
	
	public ImageView topBadge;
	
	public ImageView image;
}
