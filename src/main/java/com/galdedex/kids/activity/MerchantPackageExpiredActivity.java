/*
 * Shows expired merchant packages in a pull-to-refresh grid. onCreate creates the lists, attaches
 * ExpiredPackageRefreshListener and ExpiredPackageItemClickListener, and calls resetAndLoad, which
 * clears the ticket list and fills the grid through loadTickets. loadTickets puts eight empty
 * MerchantTicketDetail items in the display list. The static methods give the listener classes
 * access to the display list, the page index and reset.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.HotSearchKey;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;
import com.galdedex.kids.pulltorefresh.PullableGridView;
import com.andexert.library.RippleView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ExpiredPackageItemClickListener;
import unnamed.ExpiredPackageRefreshListener;
import unnamed.MerchantTicketAdapter;

public class MerchantPackageExpiredActivity extends BaseActivity implements AdapterView.OnItemClickListener,PullToRefreshLayout.OnRefreshListener {
    /**
     * Looked up in initData with the same id as the injected pullToRefreshLayout; the refresh
     * listener and the finish calls go through this reference.
     */
    private PullToRefreshLayout refreshLayout;
    @InjectView(id=R.id.pullToRefreshLayout)
	private PullToRefreshLayout pullToRefreshLayout;
    private MerchantTicketAdapter gridAdapter;
    private ArrayList<MerchantTicketDetail> ticketList;
	private ArrayList<MerchantTicketDetail> displayTickets;
	@InjectView(id = R.id.gridview)
	private PullableGridView gridView;
	@InjectView(id = R.id.emptylayout)
	private LinearLayout emptylayout;
	@InjectView(id = R.id.reload)
	private RippleView reloadRippleView;
	LeUser currentUser;
	private HotSearchKey searchKey = null;
	/**
	 * onRefresh sets it to 1 and onLoadMore increments it; pageIndex is a separate counter exposed
	 * through the static accessors.
	 */
	private int pageNumber = 1;
	private int pageIndex=1;
	public boolean isRefreshing = false;
	/**
	 * When true, resetAndLoad also empties displayTickets before loading.
	 */
	public boolean clearOnReload = false;
	public static ArrayList getDisplayTickets(MerchantPackageExpiredActivity instance) {
		return instance.displayTickets;
	}
	
	public static void setPageIndex(MerchantPackageExpiredActivity instance, int index) {
		instance.pageIndex = index;
	}
	
	public static int getPageIndex(MerchantPackageExpiredActivity instance) {
		return instance.pageIndex;
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchantpackage_expiredactivity_layout);
		hideTitleBar();
		initData();
		initListeners();
		resetAndLoad();
	}
	private void initData() {
		currentUser = EtvKidsApp.getInstance().getCurrentUser();
		ticketList = new ArrayList<MerchantTicketDetail>();
		displayTickets = new ArrayList<MerchantTicketDetail>();
		refreshLayout = (PullToRefreshLayout) findViewById(R.id.pullToRefreshLayout);
		gridView = (PullableGridView) findViewById(R.id.gridview);	
	}
	
	private void initListeners(){
		refreshLayout.setOnRefreshListener(new ExpiredPackageRefreshListener(this));
		gridView.setOnItemClickListener(new ExpiredPackageItemClickListener(this));
	}
	
	private void loadTickets(boolean clear) {
		// placeholder items fill the grid
		displayTickets.clear();
		for(int i=0;i<8;i++){
			MerchantTicketDetail detail = new MerchantTicketDetail();
			displayTickets.add(detail);
		}
		// The first call creates and attaches the adapter; later calls notify it and report both
		// the pull-refresh and the load-more as finished with SUCCEED.
		if (gridAdapter == null) {
			if (displayTickets != null&& !displayTickets.isEmpty()) {
				gridAdapter = new MerchantTicketAdapter(this, displayTickets);
			} else {
				gridAdapter = new MerchantTicketAdapter(this, new ArrayList<MerchantTicketDetail>());
			}
			gridView.setAdapter(gridAdapter);
		} else {
			gridAdapter.notifyDataSetChanged();
			refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
		if (!clear) {
			gridAdapter.getCount();
		}

	}

	public static void reset(MerchantPackageExpiredActivity instance){
		instance.resetAndLoad();
	}
	
	private void resetAndLoad() {
		if (ticketList != null) {
			// Only ticketList is always cleared; displayTickets is cleared here only under
			// clearOnReload, though loadTickets clears it anyway.
			ticketList.clear();
		}
		if(clearOnReload){
			if (displayTickets != null) {
				displayTickets.clear();
			}
		}
		loadTickets(false);
	}
	


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// Opens MerchantDetailActivity with the tapped item's id under "id".
		intent.putExtra("id", displayTickets.get(position).id);
        intent.setClass(this, MerchantDetailActivity.class);
        startActivity(intent);
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		// 下拉刷新操作
		pageNumber = 1;
		isRefreshing = true;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
		// 加载操作
		pageNumber++;
		// Load-more moves to the next page and clears the refreshing flag.
		isRefreshing = false;
	}
}
