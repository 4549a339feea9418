/*
 * Meant to run on a worker thread. It wraps the detail's description in html and body tags, parses
 * it with a PackageUrlImageGetter for the images, and posts a SetTextRunnable carrying the result
 * to the activity's handler.
 */
package unnamed;

import android.text.Html;
import android.text.Spanned;

import com.galdedex.kids.activity.MerchantPackageDetailActivity;

/**
 * Parses the package's HTML description off the main thread, loading its images at the given
 * size, and shows the result in the description view through the activity's handler.
 */
public class PackageHtmlLoader implements Runnable {
	final MerchantPackageDetailActivity activity;

	private final int width;
	private final int height;

	public PackageHtmlLoader(final MerchantPackageDetailActivity activity, final int width, final int height) {
		this.activity = activity;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		String text = "<html><body>" + MerchantPackageDetailActivity.getActivityDetail(activity).description + "</body></html>";
		// Images are fetched inside fromHtml, so this must not run on the main thread.
		Spanned spanned = Html.fromHtml(text, new PackageUrlImageGetter(this, width, height), null);
		// The parsed text goes back through the handler because views may only be changed on the
		// thread that created them.
		activity.handler.post(new SetTextRunnable(this, spanned));
	}
}
