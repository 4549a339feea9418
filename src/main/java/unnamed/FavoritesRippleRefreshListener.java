/*
 * When the ripple on its view finishes, reloads the favorites from page 1. It clears the
 * no-more-data flag and sets clearOnLoad, so the result replaces the current items instead of
 * being appended.
 */
package unnamed;

import com.galdedex.kids.activity.MyLoveListActivity;
import com.andexert.library.RippleView;

public class FavoritesRippleRefreshListener implements RippleView.OnRippleCompleteListener
{
    final MyLoveListActivity activity;
    
    public FavoritesRippleRefreshListener(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onComplete(RippleView rippleView) {
        MyLoveListActivity.setPageNumber(this.activity, 1);
        MyLoveListActivity.setNoMoreData(this.activity, false);
        this.activity.clearOnLoad = true;
        MyLoveListActivity.reloadData(this.activity);
    }
}
