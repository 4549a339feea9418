/*
 * Handles a tap in the district child column of the category listing, using state the activity
 * exposes through static accessors. The parent index is read from the district adapter's
 * selection, so DistrictItemClickListener must have run for the current parent first.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.QinziYouLeActivity;
import com.galdedex.kids.model.MerchantDistrictItem;

/**
 * Choosing a district child on the category listing closes the panel, shows the child's name as
 * the label and reloads the first page filtered by that name.
 */
public class DistrictChildClickListener implements AdapterView.OnItemClickListener {
    final QinziYouLeActivity activity;

    public DistrictChildClickListener(QinziYouLeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QinziYouLeActivity.getDistrictChildAdapter(this.activity).setSelectedPosition(position);

        int parentIndex = QinziYouLeActivity.getDistrictAdapter(this.activity).getSelectedPosition();
        // The children are read without a null check; DistrictItemClickListener adds a placeholder
        // to a district that has none, so the list exists once its parent has been tapped.
        String name = ((MerchantDistrictItem) QinziYouLeActivity.getDistricts(this.activity).get(parentIndex)).children.get(position).name;

        Drawable arrowIcon = this.activity.getResources().getDrawable(R.drawable.bg_page_bottom);
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
        QinziYouLeActivity.getDistrictLabel(this.activity).setCompoundDrawables(null, null, arrowIcon, null);
        QinziYouLeActivity.getDistrictLabel(this.activity).setText(name);

        QinziYouLeActivity.getDistrictPanel(this.activity).setVisibility(View.GONE);
        QinziYouLeActivity.setDistrictOpen(this.activity, false);
        QinziYouLeActivity.setAreaFilter(this.activity, name);

        // Paging goes back to 1 and a refresh is marked before the request, which reads the area
        // and category filters that were just stored.
        QinziYouLeActivity.setPage(this.activity, 1);
        this.activity.refreshing = true;
        QinziYouLeActivity.startRequest(this.activity, QinziYouLeActivity.getAreaFilter(this.activity), QinziYouLeActivity.getCategoryFilter(this.activity), "", "");
    }
}
