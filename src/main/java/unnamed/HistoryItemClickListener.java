/*
 * Each history row gets its own listener, built with that row's word; a tap sends the word to the
 * result screen as the "keyWord" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galdedex.kids.activity.SearchActivity;
import com.galdedex.kids.activity.SearchResultActivity;

/**
 * A tapped history entry searches for its word again.
 */
public class HistoryItemClickListener implements View.OnClickListener {
	final SearchActivity activity;
	private final String content;

	public HistoryItemClickListener(SearchActivity activity, String content) {
		this.activity = activity;
		this.content = content;
	}

	@Override
	public void onClick(View v) {
		// The search screen stays on the back stack behind the results.
		Intent intent = new Intent();
		intent.setClass(activity, SearchResultActivity.class);
		intent.putExtra("keyWord", content);
		activity.startActivity(intent);
	}
}
