/*
 * A Handler for the base activity whose message handling is the default one, so messages get no
 * custom processing here.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.galdedex.kids.activity.BaseActivity;

public class BaseActivityHandler extends Handler {
	final BaseActivity activity;

	public BaseActivityHandler(final BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg) {
		super.handleMessage(msg);
	}

}
