/*
 * Handles the confirm button of the favorites delete dialog. It collects every checked item and
 * joins their ids into a comma-separated string. Both are handed to a DeleteFavoritesTask, which
 * runs through CustomAsyncTask. The dialog is dismissed only when the activity's item list is
 * non-null and non-empty; otherwise the click does nothing here.
 */
package unnamed;

import android.content.DialogInterface;

import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.model.FavoriteItem;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DeleteConfirmListener implements DialogInterface.OnClickListener
{
    final MyLoveListActivity activity;
    
    public DeleteConfirmListener(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(DialogInterface dialogInterface, int which) {
        if (MyLoveListActivity.getItems(this.activity) != null && !MyLoveListActivity.getItems(this.activity).isEmpty()) {
            final List<FavoriteItem> list = new ArrayList<FavoriteItem>();
            String returnStr;
            if (MyLoveListActivity.getItems(this.activity) != null) {
                returnStr = "";
                final Iterator<FavoriteItem> iterator = MyLoveListActivity.getItems(this.activity).iterator();
                while (iterator.hasNext()) {
                    final FavoriteItem favoriteItem = iterator.next();
                    if (favoriteItem.isChecked) {
                        list.add(favoriteItem);
                        // Each id is added with a separator after it, so checked ids 4 and 9 give
                        // "4,9," and the trim below turns that into "4,9".
                        returnStr = returnStr + favoriteItem.id + ",";
                    }
                }
            }
            else {
                returnStr = "";
            }
            // drop the trailing comma
            if (Tools.isNotEmpty(returnStr)) {
                returnStr = returnStr.substring(0, returnStr.length() - 1);
            }
            // No task starts when nothing is checked, so no request goes out with an empty id
            // string.
            if (list.size() > 0) {
                new CustomAsyncTask(this.activity, new DeleteFavoritesTask(this, list, returnStr)).execute();
            }
            dialogInterface.dismiss();
        }
    }
}
