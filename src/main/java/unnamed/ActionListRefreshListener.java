/*
 * Drives paging state kept in TabJingCaiFragment: a page counter, a last-page flag and the
 * activityRefresh flag that tells the loader whether to replace the list. Refresh resets all three
 * and reloads; load-more advances the page unless the last page was already reached.
 */
package unnamed;

import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh for the activity list, paging through loadActivities.
 */
public class ActionListRefreshListener implements PullToRefreshLayout.OnRefreshListener {
    /**
     * All state is read and written through the fragment's static accessors; this listener holds
     * none of its own.
     */
    final TabJingCaiFragment fragment;

    public ActionListRefreshListener(TabJingCaiFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout layout) {
        // Restarts at page 1 with the last-page flag cleared. activityRefresh makes the loader
        // replace the list.
        TabJingCaiFragment.setActionsFinished(this.fragment, false);
        TabJingCaiFragment.setActionPage(this.fragment, 1);
        this.fragment.activityRefresh = true;
        TabJingCaiFragment.loadActions(this.fragment);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout layout) {
        // Once the last page is reached, only the spinners are closed.
        if (!TabJingCaiFragment.isActionsFinished(this.fragment)) {
            // The page is advanced before the load because the request reads it.
            TabJingCaiFragment.setActionPage(this.fragment, TabJingCaiFragment.getActionPage(this.fragment) + 1);
            // Cleared so the loader does not replace the rows already shown.
            this.fragment.activityRefresh = false;
            TabJingCaiFragment.loadActions(this.fragment);
        } else {
            // Closes both the refresh and the load-more indicators with the NO_MORE state.
            TabJingCaiFragment.getActionRefresh(this.fragment).refreshFinish(PullToRefreshLayout.NO_MORE);
            TabJingCaiFragment.getActionRefresh(this.fragment).loadmoreFinish(PullToRefreshLayout.NO_MORE);
        }
    }
}
