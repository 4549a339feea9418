/*
 * List adapter for district rows, each showing its MerchantDistrictItem name. When highlighting is
 * on, the row at selectedPosition gets a highlight background. Row views are recycled through a
 * DistrictViewHolder stored in the view tag. Every bind resets the background, so a recycled view
 * never keeps another row's highlight.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.kids.R;
import com.galdedex.kids.model.MerchantDistrictItem;

import java.util.List;

public class MerchantDistrictAdapter extends BaseAdapter{

    private List<MerchantDistrictItem> districts;
    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until a caller picks another.
     */
    private int selectedPosition = 0;
    private boolean highlightEnabled = true;
    /**
     * The constructor always overwrites this initial value with its layoutId argument.
     */
    private int layoutId = R.layout.search_more_mainlist_item;

    public MerchantDistrictAdapter(Context context, List<MerchantDistrictItem> districts, int layoutId, boolean highlightEnabled){
        this.context = context;
        this.districts = districts;
        this.layoutId = layoutId;
        this.highlightEnabled = highlightEnabled;
    }

    @Override
    public int getCount() {
        return districts.size();
    }

    @Override
    public Object getItem(int i) {
        return districts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        DistrictViewHolder holder = null;
        if (convertView == null) {
            holder = new DistrictViewHolder();
            convertView = View.inflate(context, layoutId, null);
            holder.title = (TextView)convertView.findViewById(R.id.leftListviewItemText);
            holder.image = (ImageView)convertView.findViewById(R.id.leftImageView);
            holder.layout = (LinearLayout)convertView.findViewById(R.id.leftlistviewItemView);
            convertView.setTag(holder);
        } else {
            holder = (DistrictViewHolder) convertView.getTag();
        }
        holder.title.setText(districts.get(position).name);
        holder.layout.setBackgroundResource(R.drawable.search_more_mainlistselect);
        // With highlightEnabled false no row is highlighted, whatever selectedPosition holds; with
        // it true and selectedPosition 2, only the third row differs.
        if(highlightEnabled && position == selectedPosition) {
            holder.layout.setBackgroundResource(R.drawable.list_bkg_line_u);
        }
        return convertView;
    }

    /**
     * Only stores the index; rows show it after the list redraws, for example through
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int position){
        this.selectedPosition = position;
    }

    public int getSelectedPosition(){
        return selectedPosition;
    }
}
