/*
 * Sends every navigation of the explain page's WebView through the activity and ties its progress
 * indicator to the page-load callbacks.
 */
package unnamed;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdedex.kids.activity.EtvExplainActivity;

/**
 * Keeps links of the explain page inside its WebView; "etvkids:" commands go to the activity.
 * The progress indicator shows while a page loads.
 */
public class ExplainWebViewClient extends WebViewClient {
	final EtvExplainActivity activity;

	public ExplainWebViewClient(EtvExplainActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (!activity.handleEtvUrl(url)) {
			view.loadUrl(url);
		}
		// Returning true tells the WebView that the URL is handled here, so it never goes to an
		// outside browser; the loadUrl above reloads it in place.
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
