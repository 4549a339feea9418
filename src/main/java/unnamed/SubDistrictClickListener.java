package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.R;
import com.galdedex.kids.fragment.TabJingCaiFragment;

/**
 * Choosing a sub-district child closes the dropdown, updates the title and reloads merchants
 * filtered by the chosen name.
 */
public class SubDistrictClickListener implements AdapterView.OnItemClickListener {
    final TabJingCaiFragment fragment;

    private SubDistrictClickListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    public SubDistrictClickListener(TabJingCaiFragment fragment, SubDistrictClickListener ignored) {
        this(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TabJingCaiFragment.getSubDistrictChildAdapter(this.fragment).setSelectedPosition(position);

        Drawable arrowIcon = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
        TabJingCaiFragment.getSubDistrictTitle(this.fragment).setCompoundDrawables(null, null, arrowIcon, null);

        // The parent index comes from the sub-district adapter's selection. Children there may be
        // null, hence the checks below.
        int parentIndex = TabJingCaiFragment.getSubDistrictAdapter(this.fragment).getSelectedPosition();

        // The title only changes when the parent's children exist.
        if (TabJingCaiFragment.getSubDistrictItems(this.fragment) != null && TabJingCaiFragment.getSubDistrictItems(this.fragment).get(parentIndex).children != null) {
            TabJingCaiFragment.getSubDistrictTitle(this.fragment).setText(TabJingCaiFragment.getSubDistrictItems(this.fragment).get(parentIndex).children.get(position).name);
        }

        TabJingCaiFragment.getSubDistrictListLayout(this.fragment).setVisibility(View.GONE);
        TabJingCaiFragment.setSubDistrictListShown(this.fragment, false);
        // Cleared first so a missing or out-of-range child leaves an empty filter instead of the
        // previous name.
        TabJingCaiFragment.setSubDistrictName(this.fragment, "");

        if (TabJingCaiFragment.getSubDistrictItems(this.fragment) != null
                && TabJingCaiFragment.getSubDistrictItems(this.fragment).get(parentIndex).children != null
                && position < TabJingCaiFragment.getSubDistrictItems(this.fragment).get(parentIndex).children.size()) {
            TabJingCaiFragment.setSubDistrictName(this.fragment, TabJingCaiFragment.getSubDistrictItems(this.fragment).get(parentIndex).children.get(position).name);
        }

        // Loads with the current district name and a sub-district name that may be empty.
        TabJingCaiFragment.loadMerchants(this.fragment, TabJingCaiFragment.getDistrictName(this.fragment), TabJingCaiFragment.getSubDistrictName(this.fragment), "", "");
    }
}
