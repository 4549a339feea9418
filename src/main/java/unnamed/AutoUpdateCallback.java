/*
 * Receives the result of the start-up update check and does nothing with it, so finishing the
 * check changes no app state.
 */
package unnamed;

import com.baidu.autoupdatesdk.UICheckUpdateCallback;
import com.galdedex.kids.activity.MainActivity;

/**
 * Callback of the silent update check at start-up. The update SDK shows its own dialog when an
 * update exists, so nothing is left to do when the check completes.
 */
public class AutoUpdateCallback implements UICheckUpdateCallback {
	/**
	 * The activity argument is ignored and no reference to it is kept.
	 */
	public AutoUpdateCallback(MainActivity activity) {
	}

	@Override
	public void onCheckComplete() {
	}
}
