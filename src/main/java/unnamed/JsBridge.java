/*
 * Lets web content call back into the slider activity. Each call is moved to the UI thread, where
 * the web view's current page is checked against the API host before the link is passed to
 * handleScheme.
 */
package unnamed;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.galdedex.kids.R;
import com.galdedex.kids.activity.SliderActivity;
import com.galdedex.kids.util.HttpUtils;

/**
 * Exposed to the pages of the in-app web view as "interface". A page of the app's own server calls
 * interface.openLink("tmh:...") to open a native screen, as a link with that scheme would; other
 * pages are not heard.
 */
public class JsBridge {
	final SliderActivity activity;

	public JsBridge(SliderActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void openLink(final String link) {
		// JavaScript calls arrive on a background thread; the screens are opened on the UI thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// WebView methods must be called on the UI thread, so the URL is read here. A null
				// URL means no page is loaded, and the link is dropped.
				String page = ((WebView) activity.findViewById(R.id.slider)).getUrl();
				// The trailing slash stops a host that only begins with the same text from
				// matching.
				if (page != null && page.startsWith(HttpUtils.HOST_API + "/")) {
					activity.handleScheme(link);
				}
			}
		});
	}
}
