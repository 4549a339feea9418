/*
 * List adapter for child-district rows, each showing its MerchantDistrictChildItem name; the row
 * at selectedPosition gets a different background and text color. Views are recycled through a
 * DistrictChildViewHolder kept in the view tag. Each bind first writes the unselected look, so
 * recycled rows lose an earlier selection.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.MerchantDistrictChildItem;

import java.util.List;

public class MerchantDistrictChildAdapter extends BaseAdapter{

    private List<MerchantDistrictChildItem> childItems;
    private Context context;
    /**
     * Defaults to 0, so the first child row starts selected; unlike MerchantDistrictAdapter, there
     * is no flag to turn selection styling off.
     */
    private int selectedPosition = 0;
    private int layoutId = R.layout.search_more_morelist_item;

    public MerchantDistrictChildAdapter(Context context, List<MerchantDistrictChildItem> childItems, int layoutId){
        this.context = context;
        this.childItems = childItems;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return childItems.size();
    }

    @Override
    public Object getItem(int i) {
        return childItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DistrictChildViewHolder holder = null;
        if (convertView == null) {
            holder = new DistrictChildViewHolder();
            convertView = View.inflate(context, layoutId, null);
            holder.text = (TextView)convertView.findViewById(R.id.rightListviewItemText);
            holder.layout = (LinearLayout)convertView.findViewById(R.id.rightListviewItemView);
            convertView.setTag(holder);
        } else {
            holder = (DistrictChildViewHolder) convertView.getTag();
        }
        holder.text.setText(childItems.get(position).name);

        // Both the background and the text color are reset before the selection check, since a
        // recycled row may still carry the selected style.
        holder.layout.setBackgroundResource(R.drawable.my_list_txt_background_d);
        holder.text.setTextColor(Color.parseColor("#FF666666"));
        if(position == selectedPosition) {
            holder.layout.setBackgroundResource(R.drawable.search_more_morelisttop_bkg);
            holder.text.setTextColor(Color.parseColor("#FFFF8C00"));
        }
        return convertView;
    }

    /**
     * Stores the index only; the list must redraw before the new selection is visible.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }
}
