/*
 * Serves as an Html.ImageGetter: for each image source it downloads and decodes the image on the
 * calling thread and gives it the fixed width and height it was built with. Any failure yields
 * null instead of a drawable.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;

import java.io.InputStream;
import java.net.URL;

/**
 * Simple image getter object, that fetches images from a URL.
 */
class ActionUrlImageGetter implements Html.ImageGetter {

    final HtmlSpanRunnable owner;

    private final int width;
    private final int height;

    ActionUrlImageGetter(final HtmlSpanRunnable owner, final int width, final int height) {
        this.owner = owner;
        this.width = width;
        this.height = height;
    }

    @Override
    public Drawable getDrawable(final String source) {
        Drawable drawable = null;
        try {
            // Drops the first character of source and every double quote before parsing the rest
            // as a URL.
            final String path = source.substring(1).replaceAll("\"", "");
            final URL url = new URL(path);
            final InputStream is = (InputStream) url.getContent();
            drawable = Drawable.createFromStream(is, "src");
            is.close();
            // Every image is given the same width and height, whatever its own size.
            drawable.setBounds(0, 0, this.width, this.height);
        } catch (Exception e) {
            return null;
        }
        return drawable;
    }
}
