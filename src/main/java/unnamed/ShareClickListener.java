/*
 * Opens the share panel activity from the web page screen, passing on the screen's own "link"
 * extra under the key "h5shareid".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.SharePopupWindow;
import com.galdedex.kids.activity.SliderActivity;

/**
 * The share button of a web page: opens the share panel for the page's H5 link.
 */
public class ShareClickListener implements View.OnClickListener {
	final SliderActivity activity;

	public ShareClickListener(SliderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, SharePopupWindow.class);
		// If the screen was started without a "link" extra, getStringExtra gives null and that
		// null is passed on.
		intent.putExtra("h5shareid", activity.getIntent().getStringExtra("link"));
		activity.startActivity(intent);
	}
}
