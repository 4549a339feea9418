/*
 * Holds the six views of one ticket grid cell, plus the owning adapter, so MerchantTicketAdapter
 * looks the views up only once per inflated view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class MerchantTicketViewHolder {
    public TextView locationView;
    public TextView soldView;
    public TextView nameView;
    public TextView priceView;
    public ImageView ticketBadge;
    public ImageView logoView;
    final MerchantTicketAdapter adapter;

    MerchantTicketViewHolder(MerchantTicketAdapter adapter) {
        this.adapter = adapter;
    }
}
