/*
 * Web view client of the in-app web screen. It sends each link either to the screen's scheme
 * handler or back into the same web view, and it shows the screen's progress indicator from page
 * start until the page finishes.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdedex.kids.activity.SliderActivity;

/**
 * Keeps links of the in-app web page inside the page, except the app's own links (tmh:, alipay:),
 * which the screen handles; shows the progress bar while a page loads.
 */
public class SliderWebViewClient extends WebViewClient {
	final SliderActivity activity;

	public SliderWebViewClient(SliderActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// handleScheme returns true when the screen took the URL itself; otherwise the page loads
		// in this view.
		if (!activity.handleScheme(url)) {
			view.loadUrl(url);
		}
		// Returning true in every case tells the web view that the client handled the URL, so the
		// system never opens it elsewhere.
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showProgress();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideProgress();
	}
}
