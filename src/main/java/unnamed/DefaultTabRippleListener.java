/*
 * When the ripple on the "all" tab completes, reloads that list from page 1, with allRequested set
 * so that the old entries are cleared before the new page is added.
 */
package unnamed;

import com.galdedex.kids.activity.MyActionActivity;
import com.andexert.library.RippleView;

public class DefaultTabRippleListener implements RippleView.OnRippleCompleteListener {
	final MyActionActivity activity;

	public DefaultTabRippleListener(MyActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final RippleView rippleView) {
		MyActionActivity.setAllPageNumber(activity, 1);
		activity.allRequested = true;
		MyActionActivity.callLoadAllPage(activity);
	}

}
