/*
 * A Handler tied to a MyActionActivity. It keeps the activity reference but passes each message to
 * the base Handler and does nothing of its own. Built with the no-argument constructor, it uses
 * the looper of the thread that creates it.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galdedex.kids.activity.MyActionActivity;

public class MyActionHandler extends Handler {
	final MyActionActivity activity;

	public MyActionHandler(MyActionActivity myActionActivity) {
		this.activity=myActionActivity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
	}
}
