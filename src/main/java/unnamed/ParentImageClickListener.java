/*
 * Passes the basic-info form screen on to the shared image click behaviour of ImageClickListener
 * and adds nothing of its own.
 */
package unnamed;

import com.galdedex.kids.activity.FillInfoPopupActivity;

/**
 * Opens the image picker for the parent's avatar of the basic-info form.
 */
public class ParentImageClickListener extends ImageClickListener {

	public ParentImageClickListener(FillInfoPopupActivity activity) {
		super(activity);
	}
}
