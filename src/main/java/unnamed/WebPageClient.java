/*
 * Loads every link the page follows into the same WebView and returns true, so no outside browser
 * opens and the WebView keeps that history.
 */
package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.galdedex.kids.activity.WebViewContainerActivity;

/**
 * Keeps the links of the H5 container's page inside the container, so Back walks their history.
 */
public class WebPageClient extends WebViewClient {
	public WebPageClient(WebViewContainerActivity activity) {
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
