/*
 * Handles a tap in the child column of the fragment's district dropdown and applies that child as
 * the district filter. The parent district comes from the district adapter's selected position, so
 * a parent tap must have been handled first. It marks the child as selected, resets the title
 * arrow, writes the child's name to the title and to the district filter, hides the panel, and
 * reloads the list with that filter and the current category filter.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.R;
import com.galdedex.kids.fragment.TabJingCaiFragment;

/**
 * Choosing a district child closes the dropdown, shows the child's name as the title and reloads
 * merchants filtered by that name.
 */
public class JingCaiDistrictChildClickListener implements AdapterView.OnItemClickListener {
    final TabJingCaiFragment fragment;

    public JingCaiDistrictChildClickListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Records the tapped row as the child column's selection.
        TabJingCaiFragment.getDistrictChildAdapter(this.fragment).setSelectedPosition(position);

        // The arrow goes back to pointing down because the dropdown is closing.
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's own minimum size first.
        Drawable arrowIcon = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
        arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
        TabJingCaiFragment.getDistrictText(this.fragment).setCompoundDrawables(null, null, arrowIcon, null);

        // The parent comes from the district adapter's selection. That item's children must be
        // non-null and hold this position, and JingCaiDistrictItemClickListener fills null children
        // before selecting.
        int parentIndex = TabJingCaiFragment.getDistrictAdapter(this.fragment).getSelectedPosition();
        TabJingCaiFragment.getDistrictText(this.fragment).setText(TabJingCaiFragment.getDistrictItems(this.fragment).get(parentIndex).children.get(position).name);

        TabJingCaiFragment.getDistrictPanel(this.fragment).setVisibility(View.GONE);
        // The shown flag is cleared together with hiding the panel, so the two stay in step.
        TabJingCaiFragment.setDistrictListShown(this.fragment, false);
        // The chosen name becomes the district filter passed to loadMerchants below.
        TabJingCaiFragment.setDistrictFilter(this.fragment, TabJingCaiFragment.getDistrictItems(this.fragment).get(parentIndex).children.get(position).name);

        // The two trailing empty strings are passed for the loader's last two parameters.
        TabJingCaiFragment.loadFilteredTickets(this.fragment, TabJingCaiFragment.getDistrictFilter(this.fragment), TabJingCaiFragment.getCategoryFilter(this.fragment), "", "");
    }
}
