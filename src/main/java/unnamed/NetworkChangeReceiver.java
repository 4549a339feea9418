/*
 * Reacts to connectivity broadcasts for a base activity. When neither the mobile nor the wifi
 * network is connected, it shows the activity's network error. Otherwise it reports a restored
 * connection only for a connectivity-change action that Tools.isNetworkConnected confirms.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.util.Tools;

public class NetworkChangeReceiver extends BroadcastReceiver {
	final BaseActivity activity;

	private NetworkChangeReceiver(final BaseActivity activity) {
		this.activity = activity;
	}

	public NetworkChangeReceiver(final BaseActivity activity, final NetworkChangeReceiver receiver) {
		this(activity);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		NetworkInfo wifiNetInfo = connectMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		// devices without a mobile or wifi radio return null here
		if ((mobNetInfo == null || !mobNetInfo.isConnected()) && (wifiNetInfo == null || !wifiNetInfo.isConnected())) {
			activity.showNetworkError();
		} else {
			// Any other action that arrives while a network is up does nothing; for example, a
			// non-connectivity action with wifi connected is ignored.
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action) && Tools.isNetworkConnected(activity)) {
				activity.onNetworkConnected();
			}
		}
	}
}
