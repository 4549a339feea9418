/*
 * Relies on CategoryItemClickListener having set the category adapter's selected position. That
 * position picks the parent category, whose children list is then indexed by the tapped position.
 * The child's name becomes both the label text and the category filter. The arrow drawable is set
 * on the label, the panel is hidden and a page-1 request starts with the current area filter and
 * the new category.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.QinziYouLeActivity;
import com.galdedex.kids.model.MerchantDistrictItem;

/**
 * Choosing a sub-category on the category listing closes the panel, shows its name as the label
 * and reloads the first page filtered by that name.
 */
public class CategoryChildClickListener implements AdapterView.OnItemClickListener {
    final QinziYouLeActivity activity;

    public CategoryChildClickListener(QinziYouLeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        QinziYouLeActivity.getCategoryChildAdapter(this.activity).setSelectedPosition(position);

        // parentIndex comes from the first column's selection, so that selection must match the
        // children currently shown in the second column.
        int parentIndex = QinziYouLeActivity.getCategoryAdapter(this.activity).getSelectedPosition();
        String name = ((MerchantDistrictItem) QinziYouLeActivity.getCategories(this.activity).get(parentIndex)).children.get(position).name;

        Drawable arrowIcon = this.activity.getResources().getDrawable(R.drawable.bg_page_bottom);
        // setCompoundDrawables draws nothing without bounds, so the drawable's own minimum size is
        // used as its bounds.
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
        QinziYouLeActivity.getCategoryLabel(this.activity).setCompoundDrawables(null, null, arrowIcon, null);
        QinziYouLeActivity.getCategoryLabel(this.activity).setText(name);

        QinziYouLeActivity.getCategoryPanel(this.activity).setVisibility(View.GONE);
        QinziYouLeActivity.setCategoryOpen(this.activity, false);
        QinziYouLeActivity.setCategoryFilter(this.activity, name);

        // Page 1 with the refreshing flag set marks this as a fresh load of the filtered list.
        QinziYouLeActivity.setPage(this.activity, 1);
        this.activity.refreshing = true;
        // The last two request arguments are passed as empty strings.
        QinziYouLeActivity.startRequest(this.activity, QinziYouLeActivity.getAreaFilter(this.activity), QinziYouLeActivity.getCategoryFilter(this.activity), "", "");
    }
}
