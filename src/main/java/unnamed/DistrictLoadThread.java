package unnamed;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.util.FileManager;
import com.galdedex.kids.util.Tools;

/**
 * Parses the district JSON off the calling thread, then runs the owner again on the main thread,
 * which sets up the fragment from the filled lists.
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
        TabJingCaiFragment.parseDistricts(this.owner.fragment, this.districtJson);
        // Categories are parsed from the asset only when still null or empty; existing ones are
        // kept.
        if (TabJingCaiFragment.getCategoryItems(this.owner.fragment) == null || TabJingCaiFragment.getCategoryItems(this.owner.fragment).isEmpty()) {
            String categotyData = FileManager.ReadFromAssetfile("category.json");
            if (Tools.isNotEmpty(categotyData)) {
                TabJingCaiFragment.parseCategories(this.owner.fragment, categotyData);
            }
        }
        this.owner.fragment.getActivity().runOnUiThread(this.owner);
    }
}
