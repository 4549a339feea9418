/*
 * Applies the stored favorites wrapper to the list on the UI thread and does nothing while the
 * wrapper or its data is null. Otherwise it clears the previous page buffer and takes the
 * wrapper's data as the new page. That page is appended to the items and the view is redrawn.
 */
package unnamed;

import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.model.FavoriteItem;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;

class UiRefreshRunnable implements Runnable
{
    final UiRefreshAction parent;
    
    UiRefreshRunnable(UiRefreshAction parent) {
        this.parent = parent;
    }
    
    @Override
    public void run() {
        if (MyLoveListActivity.getFavoriteWrapper(this.parent.activity) != null && MyLoveListActivity.getFavoriteWrapper(this.parent.activity).data != null) {
            if (MyLoveListActivity.getLoadedItems(this.parent.activity) != null) {
                MyLoveListActivity.getLoadedItems(this.parent.activity).clear();
            }
            // clearOnLoad is true for page-1 reloads and false for load-more, so page 3 is added
            // after pages 1 and 2 rather than replacing them.
            if (this.parent.activity.clearOnLoad) {
                MyLoveListActivity.getItems(this.parent.activity).clear();
            }
            MyLoveListActivity.setLoadedItems(this.parent.activity, (ArrayList<FavoriteItem>)MyLoveListActivity.getFavoriteWrapper(this.parent.activity).data);
            if (Tools.isNotEmpty(MyLoveListActivity.getLoadedItems(this.parent.activity))) {
                MyLoveListActivity.getItems(this.parent.activity).addAll(MyLoveListActivity.getLoadedItems(this.parent.activity));
            }
            MyLoveListActivity.refreshView(this.parent.activity, false);
        }
    }
}
