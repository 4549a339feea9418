/*
 * Feeds a list view of phone numbers on the action detail screen. The row count comes from the
 * list passed in, but each row's text is read from the activity's contactPhoneList, so the two
 * lists are expected to match in order. Rows use the bean layout, and an
 * ActionDetailPhoneViewHolder kept as the view's tag caches the text view.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.ActionDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple adapter for providing list views.
 */
public class ActionDetailPhoneListAdapter extends BaseAdapter {

    /**
     * Source of the row text, read again on every bind in getView.
     */
    final ActionDetailActivity activity;

    private Context context;
    private List<String> items;

    public ActionDetailPhoneListAdapter(final ActionDetailActivity activity, Context context, List items) {
        this.activity = activity;
        this.context = context;
        this.items = new ArrayList<>();
        // The caller's list is kept by reference, not copied.
        this.items = items;
    }

    @Override
    public int getCount() {
        // getView reads activity.contactPhoneList at the same position, so that list must be at
        // least as long as items.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the entry from items, whereas getView shows the entry from
        // activity.contactPhoneList.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay stable across list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {

        ActionDetailPhoneViewHolder holder = null;

        // A recycled row reuses its holder, so findViewById runs only once per inflated view.
        if (view == null) {
            // Inflated without a parent, so layout params on the bean layout's root are not
            // resolved against the list.
            view = LayoutInflater.from(context)
                    .inflate(R.layout.bean, null);
            holder = new ActionDetailPhoneViewHolder(this);
            holder.textView = (TextView) view.findViewById(R.id.tv_place);
            view.setTag(holder);
        } else {
            holder = (ActionDetailPhoneViewHolder) view.getTag();
        }

        // Runs for new and recycled rows alike, so text left over from a recycled row is always
        // overwritten.
        holder.textView.setText(activity.contactPhoneList.get(position));
        return view;
    }
}
