package unnamed;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh for the activity list, paging through loadActivities.
 */
public class ActionListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    final TabJingCaiFragment fragment;

    public ActionListRefreshListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        // Restarts at page 1 with the last-page flag cleared. activityRefresh makes the loader
        // replace the list.
        TabJingCaiFragment.setActivityLastPage(this.fragment, false);
        TabJingCaiFragment.setActivityPage(this.fragment, 1);
        this.fragment.activityRefresh = true;
        TabJingCaiFragment.loadActivities(this.fragment);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        // Once the last page is reached, only the spinners are closed.
        if (!TabJingCaiFragment.isActivityLastPage(this.fragment)) {
            // The page is advanced before the load because the request reads it.
            TabJingCaiFragment.setActivityPage(this.fragment, TabJingCaiFragment.getActivityPage(this.fragment) + 1);
            this.fragment.activityRefresh = false;
            TabJingCaiFragment.loadActivities(this.fragment);
        } else {
            TabJingCaiFragment.getActivityRefreshLayout(this.fragment).refreshFinish(PullToRefreshLayout.NO_MORE);
            TabJingCaiFragment.getActivityRefreshLayout(this.fragment).loadmoreFinish(PullToRefreshLayout.NO_MORE);
        }
    }
}
