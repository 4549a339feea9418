/*
 * Picasso callback for a merchant logo. On error it reloads ticket.merchant_logo into the same
 * view through the adapter's ImageLoader, creating that loader on first use and storing it on the
 * adapter for reuse. Success needs no work, since Picasso has already set the image.
 */
package unnamed;

import android.widget.ImageView;

import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.util.ImageLoader;
import com.squareup.picasso.Callback;

class MerchantTicketImageCallback implements Callback {
    private final MerchantTicketDetail ticket;
    private final ImageView logoView;
    final MerchantTicketAdapter adapter;

    MerchantTicketImageCallback(MerchantTicketAdapter adapter, MerchantTicketDetail ticket, ImageView logoView) {
        this.adapter = adapter;
        this.ticket = ticket;
        this.logoView = logoView;
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError() {
        if (adapter.imageLoader == null) {
            adapter.imageLoader = new ImageLoader(adapter.context);
        }
        adapter.imageLoader.DisplayImage(ticket.merchant_logo, logoView, false);
    }
}
