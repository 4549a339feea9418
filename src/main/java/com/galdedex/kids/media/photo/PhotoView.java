/*
 * An ImageView subclass that adds no behaviour of its own; each of its three constructors passes
 * its arguments straight to the matching ImageView constructor.
 */
package com.galdedex.kids.media.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

	/**
	 * This form also forwards a default style attribute; the other two omit it.
	 */
	public PhotoView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoView(Context context) {
		super(context);
	}

}
