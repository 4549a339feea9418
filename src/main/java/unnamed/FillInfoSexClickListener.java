/*
 * Forwards a click on the sex row to the basic-info activity's showSexDialog and ignores the
 * tapped view.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.FillInfoPopupActivity;

/**
 * A click only opens the sex dialog.
 */
public class FillInfoSexClickListener implements View.OnClickListener {

	final FillInfoPopupActivity activity;

	public FillInfoSexClickListener(final FillInfoPopupActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showSexDialog();
	}


}
