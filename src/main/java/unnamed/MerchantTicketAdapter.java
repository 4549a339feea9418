/*
 * Grid adapter that binds each MerchantTicketDetail to a ticket_gridview_item view showing
 * location, sold count, name, price, logo and a ticket badge. Views are recycled through a
 * MerchantTicketViewHolder in the view tag, so each bind sets every visible field again. Logos
 * load through Picasso. When Picasso reports an error, MerchantTicketImageCallback falls back to
 * the adapter's lazily created ImageLoader.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.util.ImageLoader;
import com.galdedex.kids.util.Tools;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class MerchantTicketAdapter extends BaseAdapter {
	/**
	 * Package-private and null until MerchantTicketImageCallback creates it on the first failed
	 * logo load; later failures reuse it.
	 */
	ImageLoader imageLoader;
	final Context context;
    private List<MerchantTicketDetail> tickets;
    private final LayoutInflater inflater;
    private boolean showEmpty;

    public void setShowEmpty(boolean showEmpty) {
        this.showEmpty = showEmpty;
    }

    /**
     * Swaps the backing list reference only; the grid shows the new list once it is redrawn.
     */
    public void setTickets(ArrayList<MerchantTicketDetail> tickets){
		this.tickets = tickets;
	}

	public MerchantTicketAdapter(Context context, List<MerchantTicketDetail> tickets){
		this.context = context;
		this.tickets = tickets;
        this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the framework asks getView for no rows of it.
		return null != tickets ? tickets.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return null != tickets ? tickets.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
        final MerchantTicketDetail ticket = tickets.get(position);
        MerchantTicketViewHolder viewHolder;
		if (convertView == null) {
            viewHolder = new MerchantTicketViewHolder(MerchantTicketAdapter.this);
            convertView = this.inflater.inflate(R.layout.ticket_gridview_item, null);
            viewHolder.locationView = (TextView)convertView.findViewById(R.id.locationTextView);
            viewHolder.soldView = (TextView) convertView.findViewById(R.id.ticketSoldTextView);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.titleTextView);
            viewHolder.ticketBadge = (ImageView) convertView.findViewById(R.id.ticketBadgeImageView);
            viewHolder.priceView = (TextView)convertView.findViewById(R.id.priceTextView);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.logoImageView);
            convertView.setTag(viewHolder);
		} else {
            viewHolder = (MerchantTicketViewHolder) convertView.getTag();
		}

        viewHolder.locationView.setText(ticket.merchant_location);

        // A negative sold count is written back as 0 on the model itself, so the label never shows
        // a negative number.
        if(ticket.merchant_already_sold < 0){
            ticket.merchant_already_sold = 0;
        }
        String sold = "已售" + ticket.merchant_already_sold + "份";
        viewHolder.soldView.setText(Html.fromHtml("<small> " + sold + "</small>"));
        viewHolder.nameView.setText(ticket.merchant_name);
        // Any non-empty value passes this test, since no string equals both "0" and "0.0". The
        // check below then hides the price again for exactly those two values, so "12.5" shows
        // while "0.0" or an empty value does not.
        if(Tools.isNotEmpty(ticket.merchant_consumption) && !ticket.merchant_consumption.equalsIgnoreCase("0") || Tools.isNotEmpty(ticket.merchant_consumption) && !ticket.merchant_consumption.equalsIgnoreCase("0.0")){
            viewHolder.priceView.setText(ticket.merchant_consumption);
            viewHolder.priceView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.priceView.setVisibility(View.GONE);
        }
        if("0.0".equalsIgnoreCase(ticket.merchant_consumption) || "0".equalsIgnoreCase(ticket.merchant_consumption)){
            viewHolder.priceView.setVisibility(View.GONE);
        }

        final ImageView logoView = viewHolder.logoView;
        // Picasso ties requests to the target view. When there is no logo, cancelling the pending
        // request and clearing the drawable stops a recycled view from showing another ticket's
        // logo.
        if(Tools.isNotEmpty(ticket.merchant_logo)){
            // falls back to ImageLoader when Picasso fails
            Picasso.with(this.context).load(ticket.merchant_logo).into(logoView, new MerchantTicketImageCallback(MerchantTicketAdapter.this, ticket, logoView));
        }else{
            Picasso.with(this.context).cancelRequest(logoView);
            logoView.setImageDrawable(null);
        }
        // The badge shows only when merchant_has_ticket is exactly 1; any other value hides it.
        if(ticket.merchant_has_ticket == 1){
            viewHolder.ticketBadge.setVisibility(View.VISIBLE);
        }else{
            viewHolder.ticketBadge.setVisibility(View.GONE);
        }

        return convertView;
	}
}
