package unnamed;

import android.webkit.JavascriptInterface;

import com.galdedex.kids.activity.SliderActivity;

/**
 * Exposed to the pages of the in-app web view as "interface". A page calls
 * interface.openLink("tmh:...") to open a native screen, as a link with that scheme would.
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
				activity.handleScheme(link);
			}
		});
	}
}
