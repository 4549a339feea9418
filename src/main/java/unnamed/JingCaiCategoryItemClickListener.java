package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.fragment.TabJingCaiFragment;

/**
 * Selecting a category (the fragment's sub-district list) shows its children. Unlike districts, no
 * placeholder is added, so null children are passed on unchanged.
 */
public class JingCaiCategoryItemClickListener implements AdapterView.OnItemClickListener {
    final TabJingCaiFragment fragment;

    private JingCaiCategoryItemClickListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    public JingCaiCategoryItemClickListener(TabJingCaiFragment fragment, JingCaiCategoryItemClickListener ignored) {
        this(fragment);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TabJingCaiFragment.setSubDistrictChildren(this.fragment, TabJingCaiFragment.getSubDistrictItems(this.fragment).get(position).children);
        // SubDistrictClickListener reads this selected position as the parent index.
        TabJingCaiFragment.getSubDistrictAdapter(this.fragment).setSelectedPosition(position);
        TabJingCaiFragment.getSubDistrictAdapter(this.fragment).notifyDataSetChanged();
    }
}
