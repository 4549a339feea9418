/*
 * Passes the partner-info form to ImageClickListener unchanged; all image-picking behaviour comes
 * from that superclass.
 */
package unnamed;

import com.galdedex.kids.activity.FillYYLActivity;

/**
 * Opens the image picker for the parent's avatar of the partner-info form.
 */
public class YylParentImageClickListener extends ImageClickListener {

	public YylParentImageClickListener(FillYYLActivity activity) {
		super(activity);
	}
}
