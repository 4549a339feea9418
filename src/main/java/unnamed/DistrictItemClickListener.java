/*
 * Handles a tap in the district column. It takes the district at that position, gives it a
 * placeholder child if it has none, hands its children to the activity for the second column and
 * marks the district as selected so its row redraws.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.QinziYouLeActivity;
import com.galdedex.kids.model.MerchantDistrictChildItem;
import com.galdedex.kids.model.MerchantDistrictItem;

import java.util.ArrayList;

/**
 * Selecting a district on the category listing shows its children in the second column.
 */
public class DistrictItemClickListener implements AdapterView.OnItemClickListener {
    final QinziYouLeActivity activity;

    public DistrictItemClickListener(QinziYouLeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MerchantDistrictItem district = (MerchantDistrictItem) QinziYouLeActivity.getDistricts(this.activity).get(position);
        // A district with no children gets a single child named "全部商家", kept on the model, so
        // the child column always has a row to choose.
        if (district.children == null) {
            MerchantDistrictChildItem placeholder = new MerchantDistrictChildItem();
            placeholder.name = "全部商家";
            district.children = new ArrayList<>();
            district.children.add(placeholder);
        }

        // The district's own list is passed on, so the placeholder added above stays in the model
        // and is reused on later taps.
        QinziYouLeActivity.setDistrictChildren(this.activity, district.children);
        // DistrictChildClickListener reads this selected position as the parent index.
        QinziYouLeActivity.getDistrictAdapter(this.activity).setSelectedPosition(position);
        // Redraws the district column so the new selection shows.
        QinziYouLeActivity.getDistrictAdapter(this.activity).notifyDataSetChanged();
    }
}
