package unnamed;

import com.galdedex.kids.activity.MyLoveListActivity;

public class UiRefreshAction implements VoidAction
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
