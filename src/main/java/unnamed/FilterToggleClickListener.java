package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galdedex.kids.R;
import com.galdedex.kids.fragment.TabJingCaiFragment;

/**
 * Toggles the district and sub-district dropdowns. Every click passes both checks, so opening one
 * list always closes the other and resets its icon.
 */
public class FilterToggleClickListener implements View.OnClickListener {
    final TabJingCaiFragment fragment;

    private FilterToggleClickListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The second argument is not used. This only delegates to the private constructor.
     */
    public FilterToggleClickListener(TabJingCaiFragment fragment, FilterToggleClickListener ignored) {
        this(fragment);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        Drawable categoryArrow;
        Drawable districtArrow;

        // A click on this id flips the sub-district list between visible and gone.
        if (id == R.id.category_text) {
            if (!TabJingCaiFragment.isSubDistrictListShown(this.fragment)) {
                categoryArrow = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_up_black);
                TabJingCaiFragment.getSubDistrictListLayout(this.fragment).setVisibility(View.VISIBLE);
                // The child adapter is refreshed on opening so the list reflects the current
                // children.
                TabJingCaiFragment.getSubDistrictChildAdapter(this.fragment).notifyDataSetChanged();
                TabJingCaiFragment.setSubDistrictListShown(this.fragment, true);
            } else {
                categoryArrow = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
                TabJingCaiFragment.getSubDistrictListLayout(this.fragment).setVisibility(View.GONE);
                TabJingCaiFragment.setSubDistrictListShown(this.fragment, false);
            }

            // setCompoundDrawables draws with the bounds already set, so they must be set first.
            categoryArrow.setBounds(0, 0, categoryArrow.getMinimumWidth(), categoryArrow.getMinimumHeight());
            TabJingCaiFragment.getSubDistrictTitle(this.fragment).setCompoundDrawables(null, null, categoryArrow, null);

        } else {
            // Any other click closes the sub-district list and restores its closed-state drawable.
            Drawable arrowIcon = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
            arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
            TabJingCaiFragment.getSubDistrictTitle(this.fragment).setCompoundDrawables(null, null, arrowIcon, null);
            TabJingCaiFragment.getSubDistrictListLayout(this.fragment).setVisibility(View.GONE);
            TabJingCaiFragment.setSubDistrictListShown(this.fragment, false);
        }

        // The same toggle applies to the district list for this id.
        if (id == R.id.district_text) {
            if (!TabJingCaiFragment.isDistrictListShown(this.fragment)) {
                districtArrow = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_up_black);
                TabJingCaiFragment.getDistrictListLayout(this.fragment).setVisibility(View.VISIBLE);
                TabJingCaiFragment.getDistrictChildAdapter(this.fragment).notifyDataSetChanged();
                TabJingCaiFragment.setDistrictListShown(this.fragment, true);
            } else {
                districtArrow = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
                TabJingCaiFragment.getDistrictListLayout(this.fragment).setVisibility(View.GONE);
                TabJingCaiFragment.setDistrictListShown(this.fragment, false);
            }

            districtArrow.setBounds(0, 0, districtArrow.getMinimumWidth(), districtArrow.getMinimumHeight());
            TabJingCaiFragment.getDistrictTitle(this.fragment).setCompoundDrawables(null, null, districtArrow, null);

        } else {
            // Any other click closes the district list and restores its closed-state drawable.
            Drawable restoredIcon = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
            restoredIcon.setBounds(0, 0, restoredIcon.getMinimumWidth(), restoredIcon.getMinimumHeight());
            TabJingCaiFragment.getDistrictTitle(this.fragment).setCompoundDrawables(null, null, restoredIcon, null);
            TabJingCaiFragment.getDistrictListLayout(this.fragment).setVisibility(View.GONE);
            TabJingCaiFragment.setDistrictListShown(this.fragment, false);
        }
    }
}
