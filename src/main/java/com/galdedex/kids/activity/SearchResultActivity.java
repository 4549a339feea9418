/*
 * Shows merchant tickets for the keyword passed in the keyWord extra, in a pull-to-refresh grid
 * loaded page by page. fetchTickets starts SearchResultTicketLoadTask with the activity, and the
 * static accessors expose the keyword, ticket lists, wrapper, page and flags to it. showTickets
 * leads into renderTickets, which updates the grid and the pull indicators and chooses between the
 * reload button and the empty view. An empty result triggers a background load of hot search keys
 * shown in a second grid. Pull gestures reach ResultRefreshListener, while this class's onRefresh
 * and onLoadMore only move nextPage and the flags.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.HotSearchKey;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.model.MerchantTicketListWrapper;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;
import com.galdedex.kids.pulltorefresh.PullableGridView;
import com.galdedex.kids.util.CustomAsyncTask;
import com.andexert.library.RippleView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ResultGridItemClickListener;
import unnamed.ResultKeyLoadCallback;
import unnamed.ResultRefreshListener;
import unnamed.SearchResultTicketLoadTask;
import unnamed.HotSearchKeyAdapter;
import unnamed.MerchantTicketAdapter;

public class SearchResultActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {
	private String keyword;
	// 热门标签
	private HotSearchKey selectedKey = null;

	// 分页加载
	@InjectView(id = R.id.pull_grid)
	private PullToRefreshLayout pullToRefreshLayout;
	@InjectView(id = R.id.pull_gridview)
	private PullableGridView pullgridView;

	/**
	 * Looked up in initViews with the same id as pullToRefreshLayout; this reference is the one
	 * that gets the refresh listener and the finish calls.
	 */
	private PullToRefreshLayout refreshLayout;
	private ImageView emptyImage;

	private ArrayList<MerchantTicketDetail> pageTickets;
	private ArrayList<MerchantTicketDetail> allTickets;
	private ArrayList<HotSearchKey> hotSearchKeys;
	private HotSearchKeyAdapter keyAdapter;
	private RelativeLayout emptyContainer;
	private MerchantTicketAdapter ticketAdapter;
	/**
	 * nextPage is reset by onRefresh and advanced by onLoadMore; currentPage changes only through
	 * setCurrentPage.
	 */
	private int nextPage = 1, currentPage = 1;
	private MerchantTicketListWrapper ticketListWrapper;
	/**
	 * Set by renderTickets once the last page is in; cleared by onRefresh or through setAllLoaded.
	 */
	private boolean allLoaded;
	private Button reloadButton;

	@InjectView(id = R.id.middlelayout)
	private View middlelinearlayout;
	@InjectView(id = R.id.empty_keyword_container)
	private LinearLayout emptylayout;
	@InjectView(id = R.id.reload_ripple_view)
	private RippleView reloadRippleView;
	@InjectView(id = R.id.search_lv)
	private ListView listView;
	@InjectView(id = R.id.hotkeygridview)
	private GridView gridView;

	LeUser currentUser;

	private LeUser sessionUser;

	/**
	 * onRefresh sets isRefreshing and onLoadMore clears it.
	 */
	public boolean isRefreshing = false, isLoadingMore = false;

	public static PullToRefreshLayout getPullToRefreshLayout(SearchResultActivity activity) {
		return activity.pullToRefreshLayout;
	}

	public static void setSessionUser(SearchResultActivity activity, LeUser sessionUser) {
		activity.sessionUser = sessionUser;
	}

	public static LeUser getSessionUser(SearchResultActivity activity) {
		return activity.sessionUser;
	}

	public static void setKeyword(SearchResultActivity activity, String keyword) {
		activity.keyword = keyword;
	}

	public static String getKeyword(SearchResultActivity activity) {
		return activity.keyword;
	}

	public static void setAllLoaded(SearchResultActivity activity, boolean allLoaded) {
		activity.allLoaded = allLoaded;
	}

	public static boolean isAllLoaded(SearchResultActivity activity) {
		return activity.allLoaded;
	}

	public static PullToRefreshLayout getRefreshLayout(SearchResultActivity activity) {
		return activity.refreshLayout;
	}

	public static void setTicketListWrapper(SearchResultActivity activity, MerchantTicketListWrapper ticketListWrapper) {
		activity.ticketListWrapper = ticketListWrapper;
	}

	public static MerchantTicketListWrapper getTicketListWrapper(SearchResultActivity activity) {
		return activity.ticketListWrapper;
	}

	public static void setPageTickets(SearchResultActivity activity, ArrayList pageTickets) {
		activity.pageTickets = pageTickets;
	}

	public static ArrayList getPageTickets(SearchResultActivity activity) {
		return activity.pageTickets;
	}

	public static ArrayList getAllTickets(SearchResultActivity activity) {
		return activity.allTickets;
	}

	public static ArrayList getHotSearchKeys(SearchResultActivity activity) {
		return activity.hotSearchKeys;
	}

	public static void setHotSearchKeys(SearchResultActivity activity, ArrayList hotSearchKeys) {
		activity.hotSearchKeys = hotSearchKeys;
	}

	public static void setCurrentPage(SearchResultActivity activity, int currentPage) {
		activity.currentPage = currentPage;
	}

	public static int getCurrentPage(SearchResultActivity activity) {
		return activity.currentPage;
	}

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_result);
		setTitleText("搜索结果");
		initViews();
		bindListeners();
		Intent intent = getIntent();
		if (intent != null) {
			keyword = intent.getStringExtra("keyWord");
			boolean hidetitle = intent.getBooleanExtra("hidetitle", false);
			if (hidetitle) {
				setTitleText("");
			}
		}
		// keyword is read from the intent before this call, so it is already set when the load
		// task starts.
		fetchTickets();
	}

	public static void showHotKeys(SearchResultActivity activity) {
		activity.refreshAdapter();
	}

	/**
	 * Creates the adapter and attaches the tap listener on the first call only; later calls notify
	 * the existing adapter, which keeps the list it was built with.
	 */
	private void refreshAdapter()
	{
		if (keyAdapter == null)
		{
			keyAdapter = new HotSearchKeyAdapter(SearchResultActivity.this,
					hotSearchKeys);
			gridView.setAdapter(keyAdapter);
			gridView.setOnItemClickListener(new ResultGridItemClickListener(SearchResultActivity.this));
		}
		else
		{
			keyAdapter.notifyDataSetChanged();
		}
	}

	private void loadSearchKeys()
	{
		new CustomAsyncTask(this, new ResultKeyLoadCallback(this)).execute();
	}

	/**
	 * Runs after setContentView so the lookups resolve. The user is read once here, and
	 * pullgridView is reassigned from the same id it was injected with.
	 */
	private void initViews() {
		currentUser = EtvKidsApp.getInstance().getCurrentUser();

		middlelinearlayout.setVisibility(View.GONE);
		emptyImage = (ImageView) findViewById(R.id.emptyImage);
		emptyContainer = (RelativeLayout) findViewById(R.id.empty_result_container);
		pageTickets = new ArrayList<MerchantTicketDetail>();
		allTickets = new ArrayList<MerchantTicketDetail>();
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.pull_grid);
		reloadButton = (Button) findViewById(R.id.reloadbutton);
		pullgridView = (PullableGridView) findViewById(R.id.pull_gridview);
	}

	private void bindListeners()
	{
		refreshLayout.setOnRefreshListener(new ResultRefreshListener(this));
		pullgridView.setOnItemClickListener(this);
	}

	public static void showTickets(SearchResultActivity activity, boolean error) {
		activity.renderTickets(error);
	}

	/**
	 * With no adapter yet, one is built over allTickets, or over a fresh empty list when there are
	 * none. Later calls hand allTickets to it and notify it. ticketListWrapper must be set before
	 * this runs, since its fields are read below.
	 */
	private void renderTickets(boolean error)
	{
		if (ticketAdapter == null)
		{
			if ((allTickets == null) || (allTickets.isEmpty()))
				this.ticketAdapter = new MerchantTicketAdapter(this,
						new ArrayList<MerchantTicketDetail>());
			else
				this.ticketAdapter = new MerchantTicketAdapter(this,
						allTickets);
			this.ticketAdapter.setShowEmpty(true);
			pullgridView.setAdapter(ticketAdapter);
		}
		else
		{
			this.ticketAdapter.setTickets(allTickets);
			this.ticketAdapter.notifyDataSetChanged();
		}
		// 已全部加载：数量达到总数、只有一页或当前页已到末尾
		if (((allTickets != null) && (allTickets.size() == this.ticketListWrapper.total))
				|| (this.ticketListWrapper.total <= this.ticketListWrapper.per_page)
				|| (this.ticketListWrapper.current_page
				* this.ticketListWrapper.per_page >= this.ticketListWrapper.total))
		{
			// Example: total 25, per_page 10, current_page 3 gives 30 >= 25, so both indicators
			// report NO_MORE; at current_page 2, 20 < 25 and the list size is below 25, so the
			// else branch runs.
			allLoaded = true;
			refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
			refreshLayout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
		}
		else
		{
			// More pages remain, so pulling to load more stays available.
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
		// An error shows the reload button and leaves the empty view as it was. An empty result
		// without an error hides reload, shows the empty view and loads hot keys for it.
		if (error)
		{
			this.reloadButton.setVisibility(View.VISIBLE);
		}
		else if (ticketAdapter.getCount() == 0)
		{
			this.reloadButton.setVisibility(View.GONE);
			this.emptylayout.setVisibility(View.VISIBLE);
			this.emptyImage.setVisibility(View.VISIBLE);
			emptyContainer.setVisibility(View.VISIBLE);
			loadSearchKeys();
		}
		else
		{
			this.emptylayout.setVisibility(View.GONE);
			this.emptyImage.setVisibility(View.GONE);
			emptyContainer.setVisibility(View.GONE);
		}
		// The title shows the loaded count, not the wrapper's total; with 20 of 25 loaded it reads
		// 搜索结果(20).
		if (allTickets != null)
			this.setTitleText("搜索结果(" + allTickets.size() + ")");
		else
			this.setTitleText("搜索结果(0)");
	}

	public static void loadTickets(SearchResultActivity activity) {
		activity.fetchTickets();
	}

	private void fetchTickets()
	{
		new CustomAsyncTask(this, new SearchResultTicketLoadTask(this)).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		Intent intent = new Intent();
		// After the first render the adapter is handed allTickets, so grid positions index that
		// list.
		intent.putExtra("id", allTickets.get(position).id);
		intent.setClass(SearchResultActivity.this, MerchantDetailActivity.class);
		startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout)
	{
		// Returns paging to the first page and clears allLoaded so renderTickets judges it afresh;
		// no fetch is started here.
		nextPage = 1;
		isRefreshing = true;
		allLoaded = false;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout)
	{
		// Moves paging on by one page; no fetch is started here.
		nextPage++;
		isRefreshing = false;
	}
}
