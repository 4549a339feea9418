/*
 * Handles a tap in the category child column of the JingCai tab. It marks the child, turns the
 * arrow back down, and sets the title and filter from the child's name when the parent's children
 * allow it. Then it closes the panel and loads tickets with the district and category filters. The
 * parent index comes from the selection that JingCaiCategoryItemClickListener stores, so that tap
 * must come first.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.R;
import com.galdedex.kids.fragment.TabJingCaiFragment;

/**
 * Choosing a category child closes the dropdown, updates the title and reloads merchants
 * filtered by the chosen name.
 */
public class JingCaiCategoryChildClickListener implements AdapterView.OnItemClickListener {
    final TabJingCaiFragment fragment;

    public JingCaiCategoryChildClickListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The child is marked before any checks, so its row is highlighted even when no name is
        // found.
        TabJingCaiFragment.getCategoryChildAdapter(this.fragment).setSelectedPosition(position);

        // The arrow always points down, because the panel is closed below.
        Drawable arrowIcon = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
        TabJingCaiFragment.getCategoryText(this.fragment).setCompoundDrawables(null, null, arrowIcon, null);

        // The parent index comes from the category adapter's selection. Children there may be
        // null, hence the checks below.
        int parentIndex = TabJingCaiFragment.getCategoryAdapter(this.fragment).getSelectedPosition();

        // The title only changes when the parent's children exist.
        if (TabJingCaiFragment.getCategoryItems(this.fragment) != null && TabJingCaiFragment.getCategoryItems(this.fragment).get(parentIndex).children != null) {
            TabJingCaiFragment.getCategoryText(this.fragment).setText(TabJingCaiFragment.getCategoryItems(this.fragment).get(parentIndex).children.get(position).name);
        }

        TabJingCaiFragment.getCategoryPanel(this.fragment).setVisibility(View.GONE);
        TabJingCaiFragment.setCategoryListShown(this.fragment, false);
        // Cleared first so a missing or out-of-range child leaves an empty filter instead of the
        // previous name.
        TabJingCaiFragment.setCategoryFilter(this.fragment, "");

        if (TabJingCaiFragment.getCategoryItems(this.fragment) != null
                && TabJingCaiFragment.getCategoryItems(this.fragment).get(parentIndex).children != null
                && position < TabJingCaiFragment.getCategoryItems(this.fragment).get(parentIndex).children.size()) {
            // Example: with 3 children, position 2 sets the third child's name, while position 3
            // leaves the filter empty.
            TabJingCaiFragment.setCategoryFilter(this.fragment, TabJingCaiFragment.getCategoryItems(this.fragment).get(parentIndex).children.get(position).name);
        }

        // Loads with the current district name and a category name that may be empty.
        TabJingCaiFragment.loadFilteredTickets(this.fragment, TabJingCaiFragment.getDistrictFilter(this.fragment), TabJingCaiFragment.getCategoryFilter(this.fragment), "", "");
    }
}
