/*
 * Runs off the main thread. It wraps merchant_description in html and body tags and parses it with
 * Html.fromHtml, using an image getter that downloads each image synchronously. Setting the result
 * on the slider view is then posted to the handler.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import com.galdedex.kids.activity.MerchantDetailActivity;

import java.io.InputStream;
import java.net.URL;

/**
 * Parses the merchant's HTML description off the main thread, loading its images at the given
 * size, and shows the result in the description view through the activity's handler.
 */
public class DescriptionLoader implements Runnable {
	final MerchantDetailActivity activity;

	/**
	 * Width and height are the bounds every inline image gets, whatever its real size.
	 */
	private final int width;
	private final int height;

	public DescriptionLoader(final MerchantDetailActivity activity, final int width, final int height) {
		this.activity = activity;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		String text = "<html><body>" + MerchantDetailActivity.getMerchantDetail(activity).merchant_description + "</body></html>";
		final Spanned spanned = Html.fromHtml(text, new Html.ImageGetter() {
			@Override
			public Drawable getDrawable(String source) {
				try {
					// The same source handling as ActionUrlImageGetter: the first character and every
					// double quote are dropped before the rest is parsed as a URL.
					InputStream is = (InputStream) new URL(source.substring(1).replaceAll("\"", "")).getContent();
					Drawable d = Drawable.createFromStream(is, "src");
					is.close();
					d.setBounds(0, 0, width, height);
					return d;
				} catch (Exception e) {
					return null;
				}
			}
		}, null);
		// Views may only be changed on the UI thread, so the result is handed over through the
		// handler.
		activity.handler.post(new Runnable() {
			@Override
			public void run() {
				MerchantDetailActivity.getSlider(activity).setText(spanned);
			}
		});
	}
}
