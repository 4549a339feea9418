/*
 * Only forwards the partner login screen to LoginLoadingListener's constructor and adds no
 * behaviour of its own.
 */
package unnamed;

import com.galdedex.kids.activity.LoginYylActivity;

/**
 * Told when the user cancels the "正在登录..." dialog of the partner login screen, as
 * LoginLoadingListener is on the login screen.
 */
public class YylLoginLoadingListener extends LoginLoadingListener {

	public YylLoginLoadingListener(LoginYylActivity activity) {
		super(activity);
	}
}
