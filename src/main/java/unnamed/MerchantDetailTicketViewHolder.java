/*
 * A plain holder for the views of one row. MerchantDetailTicketAdapter.getView sets its public
 * fields after construction and reads them on every bind.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Views of one activity row, looked up once at inflate and stored in the row tag.
 */
class MerchantDetailTicketViewHolder {
    public ImageView image;
    public ImageView firstMark;
    public TextView priceText;
    public TextView originalPriceText;
    public TextView stockText;
    public TextView nameText;
    public TextView subtitleText;
    /**
     * The owning adapter, kept from the constructor.
     */
    final MerchantDetailTicketAdapter adapter;

    MerchantDetailTicketViewHolder(MerchantDetailTicketAdapter adapter) {
        this.adapter = adapter;
    }
}
