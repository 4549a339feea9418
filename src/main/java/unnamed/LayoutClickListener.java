/*
 * A click listener whose handler does nothing, so taps on the view it is set on are consumed
 * there.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.SharePopupWindow;

/**
 * Takes taps on the share panel itself, so that only taps outside the panel reach the window and
 * close it.
 */
public class LayoutClickListener implements View.OnClickListener {
	/**
	 * The window is not kept.
	 */
	public LayoutClickListener(SharePopupWindow activity) {
	}

	@Override
	public void onClick(View v) {
	}
}
