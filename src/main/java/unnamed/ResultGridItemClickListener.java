/*
 * Puts the tapped hot word in as the keyword and resets paging the way a pull-to-refresh does. It
 * sets page 1, marks the screen as refreshing so the results are replaced, and clears the
 * all-loaded flag so more pages can be fetched again.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.galdedex.kids.activity.SearchResultActivity;
import com.galdedex.kids.model.HotSearchKey;

/**
 * Searches again, on the same screen, for the hot word tapped under an empty result.
 */
public class ResultGridItemClickListener implements AdapterView.OnItemClickListener {
	final SearchResultActivity activity;

	public ResultGridItemClickListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// position is used directly as an index into the screen's hot word list.
		String keyword = ((HotSearchKey) SearchResultActivity.getHotSearchKeys(activity).get(position)).keyword;
		SearchResultActivity.setKeyword(activity, keyword);
		SearchResultActivity.setCurrentPage(activity, 1);
		activity.isRefreshing = true;
		SearchResultActivity.setAllLoaded(activity, false);
		SearchResultActivity.loadTickets(activity);
	}
}
