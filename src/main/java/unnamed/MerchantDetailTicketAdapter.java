/*
 * Binds a list of EActivityDetail to rows inflated from ticket_food_item, using a view holder so
 * each row looks up its views only once. getView fills in the item's name, price, original price
 * and remaining stock, and loads its image through Picasso, with ActivityImageCallback as the
 * failure path. The list is shared by reference with the caller, and setActivities swaps it
 * without redrawing.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.util.ImageLoader;
import com.galdedex.kids.util.Tools;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Activity rows showing price, struck-through original price and remaining stock. A null list
 * shows zero rows.
 */
public class MerchantDetailTicketAdapter extends BaseAdapter {

	ImageLoader imageLoader;
	final Context context;
    private List<EActivityDetail> activities;
    private final LayoutInflater inflater;

    /**
     * Does not notify; call notifyDataSetChanged after replacing the list.
     */
    public void setActivities(List<EActivityDetail> activities) {
        this.activities = activities;
    }

    /**
     * The list is stored as given, not copied, so the caller's later changes show after
     * notifyDataSetChanged.
     */
    public MerchantDetailTicketAdapter(Context context, List<EActivityDetail> activities){
		this.context = context;
        this.activities = activities;
        this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// The list view asks for exactly this many rows.
		return null != activities ? activities.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		// Returns null when there is no list. An index past the end still throws from List.get.
		return null != activities ? activities.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		// Ids are the positions, so they move when the list changes; the adapter does not report
		// stable ids.
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
        // No null check is needed here: with a null list getCount is 0, so the list view requests
        // no rows.
        final EActivityDetail activity = activities.get(position);
        MerchantDetailTicketViewHolder viewHolder;
		// convertView is null only for a new row. A non-null one was made earlier by this method,
		// so its tag holds a holder.
		if (convertView == null) {
            viewHolder = new MerchantDetailTicketViewHolder(MerchantDetailTicketAdapter.this);
            // Inflated with a null parent, so the layout parameters on the layout's root are not
            // applied.
            convertView = inflater.inflate(R.layout.ticket_food_item, null);
            viewHolder.firstMark = (ImageView) convertView.findViewById(R.id.firstMark);
            viewHolder.image = (ImageView)convertView.findViewById(R.id.activityLeftImageView);
            viewHolder.priceText = (TextView) convertView.findViewById(R.id.priceTextView);
            viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.originPriceTextView);
            viewHolder.stockText = (TextView) convertView.findViewById(R.id.stockTextView);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.nameTextView);
            viewHolder.subtitleText = (TextView) convertView.findViewById(R.id.subtitleTextView);
            // The holder is kept in the row's tag, and the else branch reads it back when the row
            // is reused.
            convertView.setTag(viewHolder);
		} else {
            viewHolder = (MerchantDetailTicketViewHolder) convertView.getTag();
		}
        // Only the top row shows the mark. INVISIBLE keeps its space, so all rows line up.
        if(position == 0) {
            viewHolder.firstMark.setVisibility(View.VISIBLE);
        }else{
            viewHolder.firstMark.setVisibility(View.INVISIBLE);
        }
        // Applied on every bind so recycled rows get it too. setFlags replaces the paint's other
        // flags.
        viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        viewHolder.nameText.setText(activity.name);
        // For example, a price of 99 shows as "99起".
        viewHolder.priceText.setText(activity.price + "起");
        // Adding an empty string turns ori_price into its plain string form.
        viewHolder.originalPriceText.setText(activity.ori_price + "");
        // Remaining is stock minus sold. Stock 10 with 12 sold shows 0 rather than -2; stock 10
        // with 3 sold shows 7.
        int stock = activity.stock - activity.sold;
        if(stock < 0){
            viewHolder.stockText.setText("剩余0份");
        }else{
            viewHolder.stockText.setText("剩余" + (activity.stock - activity.sold) + "份");
        }

        final ImageView imageView = viewHolder.image;
        // An empty image URL skips loading and clears what a recycled row still shows or loads.
        if(Tools.isNotEmpty(activity.image)){
            // falls back to ImageLoader when Picasso fails
            Picasso.with(this.context).load(activity.image).into(imageView, new ActivityImageCallback(MerchantDetailTicketAdapter.this, activity, imageView));
        }else{
            Picasso.with(this.context).cancelRequest(imageView);
            imageView.setImageDrawable(null);
        }

        return convertView;
	}
}
