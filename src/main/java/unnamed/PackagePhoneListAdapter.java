/*
 * List adapter for contact numbers, with one TextView row per number inflated from
 * item_popupcontactlist. Rows are reused through PhoneViewHolder, which is kept in each row's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.MerchantPackageDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * getCount and getItem read phones, but getView reads contactPhoneList. Both must hold the same
 * numbers in the same order.
 */
public class PackagePhoneListAdapter extends BaseAdapter {
	final MerchantPackageDetailActivity activity;
	/**
	 * Holds the caller's list itself, so changes to it show after notifyDataSetChanged.
	 */
	private List<String> phones;
	private Context context;

	/**
	 * phones is a raw List, and its entries are expected to be strings.
	 */
	public PackagePhoneListAdapter(MerchantPackageDetailActivity activity,Context context, List phones) {
		super();
		this.activity=activity;
		this.context = context;
		this.phones = new ArrayList<String>();
		this.phones = phones;
	}

	@Override
	public int getCount() {
		return phones.size();
	}

	@Override
	public Object getItem(int position) {
		return phones.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are the row positions.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		PhoneViewHolder holder = null;
		// Inflates and looks up the text view only for new rows. Recycled rows reuse the holder
		// kept in their tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_popupcontactlist, null);
			holder = new PhoneViewHolder(this);
			holder.text = (TextView) convertView.findViewById(R.id.txtDesc);
			convertView.setTag(holder);
		} else {
			holder = (PhoneViewHolder) convertView.getTag();
		}
		
		
		
		holder.text.setText(activity.contactPhoneList.get(position));

		return convertView;
	}

}
