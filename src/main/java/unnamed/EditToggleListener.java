/*
 * Switches the favorites screen between browsing and edit mode each time the action button is
 * tapped, reading the current mode from whether the bottom bar is shown. Entering edit mode shows
 * the bottom bar, swaps the action icon, stops pager swiping, hides the back button and turns on
 * item selection. Leaving reverses each step and clears every item's checked flag, so no selection
 * carries into the next edit.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.model.FavoriteItem;

import java.util.Iterator;

public class EditToggleListener implements View.OnClickListener
{
    final MyLoveListActivity activity;
    
    public EditToggleListener(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        // isShown is true only when the bar and all its ancestors are visible, so the mode test
        // depends on the whole view chain, not just the bar's own visibility.
        if (!MyLoveListActivity.getBottomlyts(this.activity).isShown()) {
            MyLoveListActivity.getBottomlyts(this.activity).setVisibility(View.VISIBLE);
            this.activity.getActionImageView().setBackgroundResource(R.drawable.goback);
            MyLoveListActivity.getVpager(this.activity).setSwipeEnabled(false);
            // Selection changes only when page 0 is current and the adapter exists; on other pages
            // only the bar, icon, swiping and back button change.
            if (MyLoveListActivity.getCurrentPage(this.activity) == 0 && MyLoveListActivity.getAdapter(this.activity) != null) {
                MyLoveListActivity.getAdapter(this.activity).setSelectionEnabled(true);
                MyLoveListActivity.getAdapter(this.activity).notifyDataSetChanged();
            }
            this.activity.backButton.setVisibility(View.INVISIBLE);
        }
        else {
            MyLoveListActivity.getBottomlyts(this.activity).setVisibility(View.GONE);
            MyLoveListActivity.getVpager(this.activity).setSwipeEnabled(true);
            if (MyLoveListActivity.getCurrentPage(this.activity) == 0 && MyLoveListActivity.getAdapter(this.activity) != null) {
                MyLoveListActivity.getAdapter(this.activity).setSelectionEnabled(false);
                MyLoveListActivity.getAdapter(this.activity).notifyDataSetChanged();
                if (MyLoveListActivity.getItems(this.activity) != null) {
                    final Iterator<FavoriteItem> iterator = MyLoveListActivity.getItems(this.activity).iterator();
                    while (iterator.hasNext()) {
                        iterator.next().isChecked = false;
                    }
                }
            }
            this.activity.getActionImageView().setBackgroundResource(R.drawable.toolbar_delete);
            this.activity.backButton.setVisibility(View.VISIBLE);
        }
    }
    
}
