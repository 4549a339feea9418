/*
 * Static layout helper that changes a view's top margin in place and sets the parameters back so
 * the view lays out again.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

/**
 * Small layout helpers for views.
 */
public final class ViewUtils {

	/**
	 * Sets the view's top margin in pixels. Its layout parameters must carry margins.
	 */
	public static void setTopMargin(View view, int px) {
		// This cast throws ClassCastException when the view's layout parameters are not
		// MarginLayoutParams.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
		lp.topMargin = px;
		// Setting the same object back is what makes the view request a new layout.
		view.setLayoutParams(lp);
	}
}
