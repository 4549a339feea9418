/*
 * The image getter used by PackageHtmlLoader. For each image source it opens the URL, decodes the
 * stream into a Drawable, and sizes it to the width and height given at construction.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;

/**
 * Html.fromHtml calls getDrawable synchronously, so the image download runs on the thread that
 * parses the HTML.
 */
class PackageUrlImageGetter implements Html.ImageGetter{
	final PackageHtmlLoader owner;
	private final int width;

	private final int height;

	PackageUrlImageGetter(final PackageHtmlLoader owner,final  int width,final  int height){
		this.owner=owner;
		this.width = width;
		this.height = height;
	}
	/* (non-Javadoc)
	 * @see android.text.Html.ImageGetter#getDrawable(java.lang.String)
	 */
	@Override
	public Drawable getDrawable(final String source) {
		// Returning null lets fromHtml fall back to its own default image for that tag.
		Drawable d = null;
		try {
			// Drops the first character of source and every double quote before parsing what is
			// left as a URL.
			URL url = new URL(source.substring(1).replaceAll("\"", ""));
			InputStream is = (InputStream) url.getContent();
			// The second argument only names the drawable's source.
			d = Drawable.createFromStream(is, "src");
			is.close();
			// Every image gets the fixed size from the constructor. Any failure, including a null
			// drawable, returns null.
			d.setBounds(0, 0, this.width, this.height);
		} catch (Exception e) {
			return null;
		}
		return d;
	}

};
