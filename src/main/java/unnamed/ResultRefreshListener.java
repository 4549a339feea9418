/*
 * Turns the layout's two gestures into page changes on the result screen and a new search through
 * loadTickets. The isRefreshing flag tells the load task whether to replace the results or append
 * to them.
 */
package unnamed;

import com.galdedex.kids.activity.SearchResultActivity;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;

/**
 * Pull-to-refresh of the search results: a refresh searches page 1 again, loading more asks for
 * the next page until the last one is reached.
 */
public class ResultRefreshListener implements PullToRefreshLayout.OnRefreshListener {
	final SearchResultActivity activity;

	public ResultRefreshListener(SearchResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshLayout layout) {
		SearchResultActivity.setCurrentPage(activity, 1);
		activity.isRefreshing = true;
		SearchResultActivity.setAllLoaded(activity, false);
		SearchResultActivity.loadTickets(activity);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout layout) {
		if (!SearchResultActivity.isAllLoaded(activity)) {
			// Example: with page 3 shown, loading more asks for page 4 and appends it.
			SearchResultActivity.setCurrentPage(activity, SearchResultActivity.getCurrentPage(activity) + 1);
			activity.isRefreshing = false;
			SearchResultActivity.loadTickets(activity);
		} else {
			// Once everything is loaded, no request is made, and both the refresh indicator and
			// the load-more indicator are ended with NO_MORE.
			SearchResultActivity.getRefreshLayout(activity).refreshFinish(PullToRefreshLayout.NO_MORE);
			SearchResultActivity.getRefreshLayout(activity).loadmoreFinish(PullToRefreshLayout.NO_MORE);
		}
	}
}
