/*
 * Handles a tap in the parent column of the district dropdown. It makes sure the tapped district
 * has a child list, passes that list to the fragment's child column, then records and redraws the
 * parent selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.model.MerchantDistrictChildItem;

import java.util.ArrayList;

/**
 * Selecting a district shows its children in the second column.
 */
public class JingCaiDistrictItemClickListener implements AdapterView.OnItemClickListener {
    final TabJingCaiFragment fragment;

    public JingCaiDistrictItemClickListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A district with no children gets a single child named "全部商家". It is stored on the model
        // itself, so later clicks reuse it and the child column is never null once this district
        // is selected.
        if (TabJingCaiFragment.getDistrictItems(this.fragment).get(position).children == null) {
            MerchantDistrictChildItem placeholder = new MerchantDistrictChildItem();
            placeholder.name = "全部商家";
            TabJingCaiFragment.getDistrictItems(this.fragment).get(position).children = new ArrayList<>();
            TabJingCaiFragment.getDistrictItems(this.fragment).get(position).children.add(placeholder);
        }

        // The child column shows this district's children. A tap there reaches
        // JingCaiDistrictChildClickListener with a position that indexes into this same district's
        // children.
        TabJingCaiFragment.updateDistrictChildren(this.fragment, TabJingCaiFragment.getDistrictItems(this.fragment).get(position).children);
        // JingCaiDistrictChildClickListener later reads this selected position as the parent index.
        TabJingCaiFragment.getDistrictAdapter(this.fragment).setSelectedPosition(position);
        // Redraws the parent column so the new selection shows.
        TabJingCaiFragment.getDistrictAdapter(this.fragment).notifyDataSetChanged();
    }
}
