/*
 * Handler tied to TabMineFragment whose handleMessage only calls the base class, so messages sent
 * to it change nothing in the fragment.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galdedex.kids.fragment.TabMineFragment;

public class MineHandler extends Handler {
    final TabMineFragment fragment;
    public MineHandler(final TabMineFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }
}
