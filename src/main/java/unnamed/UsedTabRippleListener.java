/*
 * When the used tab's ripple completes, reloads that list from page 1 with useRequested set, so
 * the list task clears the old entries before adding new ones.
 */
package unnamed;

import com.galdedex.kids.activity.MyActionActivity;
import com.andexert.library.RippleView;

public class UsedTabRippleListener implements RippleView.OnRippleCompleteListener {
	final MyActionActivity activity;

	public UsedTabRippleListener(MyActionActivity activity) {
		this.activity=activity;
	}

	@Override
	public void onComplete(final RippleView rippleView) {
		MyActionActivity.setUsePageNumber(activity, 1);
		activity.useRequested = true;
		MyActionActivity.callLoadUsePage(activity);
	}
}
