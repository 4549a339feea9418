/*
 * Message handler tied to the favorites activity; it only passes each message to the base Handler,
 * whose handleMessage does nothing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galdedex.kids.activity.MyLoveListActivity;

public class MyLoveListHandler extends Handler
{
    final MyLoveListActivity activity;
    
    public MyLoveListHandler(MyLoveListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void handleMessage(Message message) {
        super.handleMessage(message);
    }
}
