/*
 * Binds a list of EActivityDetail records to list_idol_item rows, showing name, price, a
 * struck-through original price, remaining stock and an image, with a badge on the first row only.
 * getView inflates a row once and caches its views in an ActivityDetailViewHolder stored as the
 * view tag. It then rebinds every shown field on each call, so recycled rows carry nothing over.
 * Images load through Picasso with an ActivityDetailImageCallback, which on failure creates the
 * shared imageLoader field if needed and retries.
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

public class ActivityDetailAdapter extends BaseAdapter {
	
	final Context context;
	private List<EActivityDetail> details;
	private final LayoutInflater inflater;
	/**
	 * Null until the first failed Picasso load, when ActivityDetailImageCallback creates it. Every
	 * later fallback reuses that same instance.
	 */
	ImageLoader imageLoader;
	
	public ActivityDetailAdapter(Context context, List<EActivityDetail> details) {
		this.context = context;
		this.details = details;
		inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		return details != null ? details.size() : 0;
	}

	/**
	 * Swaps only the list reference; rows show the new data after notifyDataSetChanged is called.
	 */
	public void setDetails(List<EActivityDetail> details) {
		this.details = details;
	}

	@Override
	public Object getItem(int position) {
		return details != null ? details.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ActivityDetailViewHolder viewHolder = null;
		// Unlike getItem, this assumes details is non-null, which holds whenever getCount has
		// returned a positive size.
		final EActivityDetail detail = details.get(position);
		if (convertView == null) {
			viewHolder = new ActivityDetailViewHolder(this);
			convertView = inflater.inflate(R.layout.list_idol_item, null);
			viewHolder.topBadge = (ImageView) convertView.findViewById(R.id.topBadge);
			viewHolder.image = (ImageView) convertView.findViewById(R.id.image);
			viewHolder.priceText = (TextView) convertView.findViewById(R.id.cardNumber);
			viewHolder.originalPriceText = (TextView) convertView.findViewById(R.id.originalPrice);
			viewHolder.stockText = (TextView) convertView.findViewById(R.id.stock);
			viewHolder.nameText = (TextView) convertView.findViewById(R.id.nameText);
			viewHolder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ActivityDetailViewHolder) convertView.getTag();
		}
		// Both branches run on every bind, because a recycled row may have been position 0 before
		// and still show the badge. INVISIBLE keeps the badge's space, so rows keep the same
		// layout.
		if (position == 0) {
			viewHolder.topBadge.setBackgroundResource(R.drawable.badge_eshop_idol_first);
			viewHolder.topBadge.setVisibility(View.VISIBLE);
		} else {
			viewHolder.topBadge.setVisibility(View.INVISIBLE);
		}
		viewHolder.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		viewHolder.nameText.setText(detail.name);
		viewHolder.priceText.setText(detail.price + "起");
		viewHolder.originalPriceText.setText(detail.ori_price+"");
		// Remaining count is stock minus sold, floored at zero: stock 10 and sold 12 shows 0,
		// while stock 10 and sold 3 shows 7.
		if (detail.stock-detail.sold < 0) {
			viewHolder.stockText.setText("剩余0份");
		} else {
			viewHolder.stockText.setText("剩余" + (detail.stock-detail.sold ) + "份");
		}
		
		ImageView imageView = viewHolder.image;

		// Picasso loads first, and the callback retries with ImageLoader on failure. Empty image
		// paths skip loading and clear what a recycled row still shows or loads.
		if ( Tools.isNotEmpty(detail.image) ) {
			Picasso.with(context).load(detail.image).into(viewHolder.image, new ActivityDetailImageCallback(this, detail, imageView));
		} else {
			Picasso.with(context).cancelRequest(imageView);
			imageView.setImageDrawable(null);
		}
		return convertView;
	}
}
