/*
 * Rx action that moves the favorites list refresh onto the UI thread by posting a
 * UiRefreshRunnable through runOnUiThread.
 */
package unnamed;

import com.galdedex.kids.activity.MyLoveListActivity;

import rx.functions.Action0;

public class UiRefreshAction implements Action0
{
    final MyLoveListActivity activity;
    
    public UiRefreshAction(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void call() {
        this.activity.runOnUiThread(new UiRefreshRunnable(this));
    }
}
