package unnamed;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.util.FileManager;
import com.galdedex.kids.util.Tools;

/**
 * Parses the bundled district and category JSON for each list still empty, off the calling
 * thread, then runs the owner again on the main thread, which sets up the fragment from the filled
 * lists.
 */
class DistrictLoadThread extends Thread {
    final TabDataLoadRunnable owner;
    private final String districtJson;

    DistrictLoadThread(TabDataLoadRunnable tabDataLoadRunnable, String districtJson) {
        this.owner = tabDataLoadRunnable;
        this.districtJson = districtJson;
    }

    @Override
    public void run() {
        // Each list is parsed from its asset only when still empty; existing ones are kept.
        if (TabJingCaiFragment.getDistrictItems(this.owner.fragment).isEmpty()) {
            TabJingCaiFragment.parseDistricts(this.owner.fragment, this.districtJson);
        }
        if (TabJingCaiFragment.getCategoryItems(this.owner.fragment) == null || TabJingCaiFragment.getCategoryItems(this.owner.fragment).isEmpty()) {
            String categotyData = FileManager.ReadFromAssetfile("category.json");
            if (Tools.isNotEmpty(categotyData)) {
                TabJingCaiFragment.parseCategories(this.owner.fragment, categotyData);
            }
        }
        this.owner.fragment.getActivity().runOnUiThread(this.owner);
    }
}
