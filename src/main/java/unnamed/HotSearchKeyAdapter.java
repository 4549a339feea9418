/*
 * Shows each HotSearchKey's keyword as one text row in the notification_item layout. The row's
 * TextView is cached in a HotSearchViewHolder tag, so recycled rows only need setText.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.model.HotSearchKey;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class HotSearchKeyAdapter extends BaseAdapter {
	
	private ArrayList<HotSearchKey> keys;
	
	private LayoutInflater inflater;
	private BaseActivity activity;

	public HotSearchKeyAdapter( BaseActivity activity, ArrayList<HotSearchKey> keys ) {
		this.activity = activity;
		this.keys = keys;
		this.inflater = LayoutInflater.from( this.activity );
	}
	
	public int getCount() {
		// keys must be non-null, since size is called on it directly.
		return keys.size();
	}

	public Object getItem(int i) {
		return keys.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	public View getView(int position, View view, ViewGroup viewGroup) {
		HotSearchViewHolder vh = null;
		HotSearchKey key = keys.get( position );
		if ( null == view ) {
			vh = new HotSearchViewHolder();
			view = inflater.inflate( R.layout.notification_item, null );
			vh.text = (TextView) view.findViewById( R.id.notification );
			view.setTag( vh );
		} else {
			vh = (HotSearchViewHolder) view.getTag();
		}
		// Set on every call, so a recycled row replaces the keyword it showed before.
		vh.text.setText( key.keyword );

		return view;
	}
}
