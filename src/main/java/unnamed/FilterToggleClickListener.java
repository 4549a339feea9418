/*
 * Click handler shared by the category and district filter headers: it shows or hides each
 * header's dropdown panel and swaps the header's right-hand arrow between up and down. All state
 * lives in the fragment and is reached through its static accessors: the panel views, their child
 * adapters, the header text views and one shown flag per list.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.galdedex.kids.R;
import com.galdedex.kids.fragment.TabJingCaiFragment;

/**
 * Toggles the district and category dropdowns. Every click passes both checks, so opening one
 * list always closes the other and resets its icon.
 */
public class FilterToggleClickListener implements View.OnClickListener {
    /**
     * Fragment whose panels, adapters, header texts and shown flags this listener reads and
     * writes.
     */
    final TabJingCaiFragment fragment;

    public FilterToggleClickListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        Drawable categoryArrow;
        Drawable districtArrow;

        // A click on this id flips the category list between visible and gone.
        if (id == R.id.category_text) {
            // The toggle follows the stored shown flag, not the panel's visibility, so the flag
            // has to be kept in step with the panel on every path.
            if (!TabJingCaiFragment.isCategoryListShown(this.fragment)) {
                categoryArrow = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_up_black);
                TabJingCaiFragment.getCategoryPanel(this.fragment).setVisibility(View.VISIBLE);
                // Opening refreshes the child adapter so the list redraws with its current data.
                TabJingCaiFragment.getCategoryChildAdapter(this.fragment).notifyDataSetChanged();
                TabJingCaiFragment.setCategoryListShown(this.fragment, true);
            } else {
                categoryArrow = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
                TabJingCaiFragment.getCategoryPanel(this.fragment).setVisibility(View.GONE);
                TabJingCaiFragment.setCategoryListShown(this.fragment, false);
            }

            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; without this the arrow would not show.
            categoryArrow.setBounds(0, 0, categoryArrow.getMinimumWidth(), categoryArrow.getMinimumHeight());
            TabJingCaiFragment.getCategoryText(this.fragment).setCompoundDrawables(null, null, categoryArrow, null);

        } else {
            // Any other click closes the category list and restores its closed-state drawable.
            Drawable arrowIcon = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
            arrowIcon.setBounds(0, 0, arrowIcon.getMinimumWidth(), arrowIcon.getMinimumHeight());
            TabJingCaiFragment.getCategoryText(this.fragment).setCompoundDrawables(null, null, arrowIcon, null);
            TabJingCaiFragment.getCategoryPanel(this.fragment).setVisibility(View.GONE);
            TabJingCaiFragment.setCategoryListShown(this.fragment, false);
        }

        // A second, independent check. Example: a category click while the district list is open
        // opens the category list above, then takes the else below and closes the district list.
        if (id == R.id.district_text) {
            if (!TabJingCaiFragment.isDistrictListShown(this.fragment)) {
                districtArrow = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_up_black);
                TabJingCaiFragment.getDistrictPanel(this.fragment).setVisibility(View.VISIBLE);
                TabJingCaiFragment.getDistrictChildAdapter(this.fragment).notifyDataSetChanged();
                TabJingCaiFragment.setDistrictListShown(this.fragment, true);
            } else {
                districtArrow = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
                TabJingCaiFragment.getDistrictPanel(this.fragment).setVisibility(View.GONE);
                TabJingCaiFragment.setDistrictListShown(this.fragment, false);
            }

            districtArrow.setBounds(0, 0, districtArrow.getMinimumWidth(), districtArrow.getMinimumHeight());
            TabJingCaiFragment.getDistrictText(this.fragment).setCompoundDrawables(null, null, districtArrow, null);

        } else {
            // Resets the district header and panel the same way the category ones are reset above.
            Drawable restoredIcon = this.fragment.getResources().getDrawable(R.drawable.ic_arrow_down_black);
            restoredIcon.setBounds(0, 0, restoredIcon.getMinimumWidth(), restoredIcon.getMinimumHeight());
            TabJingCaiFragment.getDistrictText(this.fragment).setCompoundDrawables(null, null, restoredIcon, null);
            TabJingCaiFragment.getDistrictPanel(this.fragment).setVisibility(View.GONE);
            TabJingCaiFragment.setDistrictListShown(this.fragment, false);
        }
    }
}
