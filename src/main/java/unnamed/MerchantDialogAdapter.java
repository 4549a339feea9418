/*
 * Lists phone numbers as merchant_dialog_item rows inside the chooser that
 * AlliesMerchantAdapter.showPhoneDialog builds, caching each row's TextView in a
 * MerchantDialogViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdedex.kids.R;

import java.util.ArrayList;
import java.util.List;

class MerchantDialogAdapter extends BaseAdapter {
	final AlliesMerchantAdapter adapter;
	private Context context;
	private List<String> phones;

	public MerchantDialogAdapter(AlliesMerchantAdapter adapter, Context context, List phones) {
		this.adapter = adapter;
		this.context = context;
		this.phones = new ArrayList();
		this.phones = phones;
	}

	@Override
	public int getCount() {
		return this.phones.size();
	}

	@Override
	public Object getItem(int position) {
		return phones.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MerchantDialogViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.merchant_dialog_item, null);
			viewHolder = new MerchantDialogViewHolder(this);
			viewHolder.text = (TextView) convertView.findViewById(R.id.item_text);
			convertView.setTag(viewHolder);
		}
		else{
			viewHolder = (MerchantDialogViewHolder) convertView.getTag();
		}
		// The count comes from phones, while the row text comes from the owning adapter's
		// selectedPhones. showPhoneDialog passes that same list as phones, so the two agree while
		// selectedPhones is not reassigned.
		viewHolder.text.setText(adapter.selectedPhones.get(position));
		return convertView;
	}
}
