/*
 * When the pay tab's ripple completes, reloads that list from page 1 with payRequested set, so the
 * list task clears the old entries before adding new ones.
 */
package unnamed;

import com.galdedex.kids.activity.MyActionActivity;
import com.andexert.library.RippleView;

public class PaidTabRippleListener implements RippleView.OnRippleCompleteListener {
	final MyActionActivity activity;

	public PaidTabRippleListener(MyActionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(final RippleView rippleView) {
		MyActionActivity.setPayPageNumber(activity, 1);
		activity.payRequested = true;
		MyActionActivity.callLoadPayPage(activity);
	}
}
