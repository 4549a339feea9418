/*
 * Handles a tap in the JingCai tab's category column: it passes that category's children to the
 * fragment for the second column, then records and redraws the selection.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.fragment.TabJingCaiFragment;

/**
 * Selecting a category shows its children. Unlike districts, no placeholder is added, so null
 * children are passed on unchanged.
 */
public class JingCaiCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final TabJingCaiFragment fragment;

    public JingCaiCategoryItemClickListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the fragment's category list, which must not be null here.
        TabJingCaiFragment.updateCategoryChildren(this.fragment, TabJingCaiFragment.getCategoryItems(this.fragment).get(position).children);
        // JingCaiCategoryChildClickListener reads this selected position as the parent index.
        TabJingCaiFragment.getCategoryAdapter(this.fragment).setSelectedPosition(position);
        // Redraws the column so the highlight moves to the new row.
        TabJingCaiFragment.getCategoryAdapter(this.fragment).notifyDataSetChanged();
    }
}
