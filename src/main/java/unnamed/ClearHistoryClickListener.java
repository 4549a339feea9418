/*
 * All the work is in SearchActivity.clearHistoryRecords; the listener keeps no state of its own
 * and ignores the clicked view.
 */
package unnamed;

import android.view.View;

import com.galdedex.kids.activity.SearchActivity;

/**
 * The search screen's clear button: empties the search history. The emptied history is written
 * over the saved one when the screen pauses.
 */
public class ClearHistoryClickListener implements View.OnClickListener {
	final SearchActivity activity;

	public ClearHistoryClickListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		SearchActivity.clearHistoryRecords(activity);
	}
}
