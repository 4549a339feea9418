/*
 * Drives pull-to-refresh and load-more on the favorites list through the activity's shared page
 * counter, no-more-data flag and clearOnLoad flag. The load result later reads clearOnLoad to
 * decide whether to replace the items or append to them.
 */
package unnamed;

import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

public class FavoritesRefreshListener implements PullToRefreshLayout.OnRefreshListener
{
    final MyLoveListActivity activity;
    
    public FavoritesRefreshListener(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        MyLoveListActivity.setPageNumber(this.activity, 1);
        MyLoveListActivity.setNoMoreData(this.activity, false);
        this.activity.clearOnLoad = true;
        MyLoveListActivity.reloadData(this.activity);
    }
    
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        if (!MyLoveListActivity.isNoMoreData(this.activity)) {
            // Load-more moves to the next page and keeps the current items, so from page 2 it
            // requests page 3 and appends.
            MyLoveListActivity.setPageNumber(this.activity, MyLoveListActivity.getPageNumber(this.activity) + 1);
            this.activity.clearOnLoad = false;
            MyLoveListActivity.reloadData(this.activity);
        }
        else {
            // Once no more data is flagged, the page counter stays put and both indicators finish
            // in the NO_MORE state instead of sending another request.
            MyLoveListActivity.getRefreshLayout(this.activity).refreshFinish(PullToRefreshLayout.NO_MORE);
            MyLoveListActivity.getRefreshLayout(this.activity).loadmoreFinish(PullToRefreshLayout.NO_MORE);
        }
    }
}
