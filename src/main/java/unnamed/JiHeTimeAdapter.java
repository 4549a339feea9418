/*
 * Shows the name of each JiHeTimeItem in a text_card_item row, with the TextView cached in a
 * JiHeTimeViewHolder tag. The list reference is final, so the shown data changes only by mutating
 * that list and then calling notifyDataSetChanged.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.JiHeTimeItem;

import java.util.ArrayList;

public class JiHeTimeAdapter extends BaseAdapter {

	private final Context context;
	private final ArrayList<JiHeTimeItem> items;
	private final LayoutInflater inflater;

	public JiHeTimeAdapter(Context context, ArrayList<JiHeTimeItem> items) {
		this.context = context;
		this.items = items;
		this.inflater = LayoutInflater.from(this.context);
	}

	@Override
	public int getCount() {
		// A null list reads as empty, so no rows are requested and the direct items.get in getView
		// is not reached.
		return (items != null) ? items.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return (items != null) ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		JiHeTimeViewHolder viewHolder = null;
		final JiHeTimeItem item = items.get(position);
		if (convertView == null) {
			viewHolder = new JiHeTimeViewHolder(this);
			convertView = this.inflater.inflate(R.layout.text_card_item, null);
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.txtCard);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (JiHeTimeViewHolder) convertView.getTag();
		}

		// Set on every bind, so a recycled row drops its previous name.
		viewHolder.nameView.setText(item.name);

		return convertView;
	}

}
