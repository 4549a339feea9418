/*
 * Tapping a first-column category copies its children list into the second column and marks the
 * category selected. The listing itself is not reloaded until a child is chosen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.QinziYouLeActivity;
import com.galdedex.kids.model.MerchantDistrictItem;

/**
 * Selecting a category on the category listing shows its sub-categories in the second column.
 */
public class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final QinziYouLeActivity activity;

    public CategoryItemClickListener(QinziYouLeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the categories list directly.
        QinziYouLeActivity.setCategoryChildren(this.activity, ((MerchantDistrictItem) QinziYouLeActivity.getCategories(this.activity).get(position)).children);
        // CategoryChildClickListener reads this selected position as the parent index.
        QinziYouLeActivity.getCategoryAdapter(this.activity).setSelectedPosition(position);
        // Redraws the first column so the new selection shows.
        QinziYouLeActivity.getCategoryAdapter(this.activity).notifyDataSetChanged();
    }
}
