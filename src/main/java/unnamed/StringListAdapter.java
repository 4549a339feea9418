/*
 * Backs a list view with a list of strings. The count and items come straight from the list, the
 * id is the position, and each row is a recycled layout whose text view shows the string.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdedex.kids.R;

import java.util.List;

/**
 * One text row per string of the list, for the option and phone lists of the screens' dialogs. The
 * list is the one the screen keeps, so positions match its item click listener.
 */
public class StringListAdapter extends BaseAdapter {
	private final Context context;
	private final List<String> items;

	public StringListAdapter(Activity activity, Context context, List<String> items) {
		this.context = context;
		// The list is kept by reference, so later changes to it appear once the list view is
		// redrawn.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, the same index the click listeners use to look up the screen's
		// list.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text;
		// New rows are inflated once; recycled rows keep their text view in the tag.
		if (convertView == null) {
			// The row is inflated without a parent, once per new row. The text view is then cached
			// in the tag so recycled rows skip findViewById.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_popupcontactlist, null);
			text = (TextView) convertView.findViewById(R.id.txtDesc);
			convertView.setTag(text);
		} else {
			text = (TextView) convertView.getTag();
		}
		text.setText(items.get(position));
		return convertView;
	}
}
