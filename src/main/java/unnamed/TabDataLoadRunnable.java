/*
 * Prepares the district and category lists of a TabJingCaiFragment and, when both are ready, sets
 * up the fragment. Each list is taken from the app cache, then from restored data, then parsed
 * from its bundled JSON asset. If the asset is empty, the list falls back to an empty list. Empty
 * lists are handed to DistrictLoadThread, which parses the assets off the calling thread and posts
 * this runnable back on the UI thread, so run can execute more than once.
 */
package unnamed;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.FileManager;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;

public class TabDataLoadRunnable implements Runnable {
    final TabJingCaiFragment fragment;

    public TabDataLoadRunnable(TabJingCaiFragment tabJingCaiFragment) {
        this.fragment = tabJingCaiFragment;
    }

    @Override
    public void run() {
        // districts: app cache, then restored data, then the bundled asset
        TabJingCaiFragment.setDistrictItems(this.fragment, EtvKidsApp.getInstance().getDistrictItems());
        if (TabJingCaiFragment.getDistrictItems(this.fragment) == null) {
            EtvKidsApp.getInstance().restoreDistricts();
            TabJingCaiFragment.setDistrictItems(this.fragment, EtvKidsApp.getInstance().getDistrictItems());
            if (TabJingCaiFragment.getDistrictItems(this.fragment) == null) {
                String jsonString = FileManager.ReadFromAssetfile("district.json");
                if (Tools.isNotEmpty(jsonString)) {
                    TabJingCaiFragment.parseDistricts(this.fragment, jsonString);
                } else {
                    // An empty asset still yields a non-null list, so the null check below does
                    // not finish the activity for it.
                    TabJingCaiFragment.setDistrictItems(this.fragment, new ArrayList());
                }
            }
        }
        // categories: same fallback chain
        TabJingCaiFragment.setCategoryItems(this.fragment, EtvKidsApp.getInstance().getCategoryItems());
        if (TabJingCaiFragment.getCategoryItems(this.fragment) == null) {
            EtvKidsApp.getInstance().restoreCategories();
            TabJingCaiFragment.setCategoryItems(this.fragment, EtvKidsApp.getInstance().getCategoryItems());
            if (TabJingCaiFragment.getCategoryItems(this.fragment) == null) {
                String jsonString = FileManager.ReadFromAssetfile("category.json");
                if (Tools.isNotEmpty(jsonString)) {
                    TabJingCaiFragment.parseCategories(this.fragment, jsonString);
                } else {
                    TabJingCaiFragment.setCategoryItems(this.fragment, new ArrayList());
                }
            }
        }
        // A list can still be null here only if the parse calls left it null; in that case the
        // hosting activity is closed and an error toast is shown.
        if (TabJingCaiFragment.getCategoryItems(this.fragment) == null || TabJingCaiFragment.getDistrictItems(this.fragment) == null) {
            this.fragment.getActivity().finish();
            CommonUtil.showToast(this.fragment.getActivity(), "数据错误");
        } else if (TabJingCaiFragment.getDistrictItems(this.fragment) == null || TabJingCaiFragment.getDistrictItems(this.fragment).isEmpty() || TabJingCaiFragment.getCategoryItems(this.fragment).isEmpty()) {
            // Non-null but empty lists, such as the empty fallback above, go to
            // DistrictLoadThread; if district.json reads as empty, no thread starts and setup is
            // skipped on this pass.
            String districtData = FileManager.ReadFromAssetfile("district.json");
            if (Tools.isNotEmpty(districtData)) {
                new DistrictLoadThread(this, districtData).start();
            }
        } else {
            // Views, listeners, pager, then tickets and actions; DistrictLoadThread comes back here.
            TabJingCaiFragment.initViews(this.fragment);
            TabJingCaiFragment.setupListeners(this.fragment);
            TabJingCaiFragment.setupPager(this.fragment);
            TabJingCaiFragment.loadTickets(this.fragment);
            TabJingCaiFragment.loadActions(this.fragment);
        }
    }
}
