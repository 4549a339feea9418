package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.fragment.TabJingCaiFragment;

/**
 * Selecting a sub-district item shows its children. Unlike districts, no placeholder is added, so
 * null children are passed on unchanged.
 */
public class DistrictSelectListener implements AdapterView.OnItemClickListener {
    final TabJingCaiFragment fragment;

    private DistrictSelectListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    public DistrictSelectListener(TabJingCaiFragment fragment, DistrictSelectListener ignored) {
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
