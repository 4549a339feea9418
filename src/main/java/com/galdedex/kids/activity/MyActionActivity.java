/*
 * Shows the signed-in user's activity orders in three swipeable tabs (all, awaiting payment,
 * awaiting use) that share one tab strip with a sliding indicator. onCreate builds the three tab
 * pages, binds their listeners, opens the page asked for by the launching intent and starts
 * loading the first tab. Each load runs through CustomAsyncTask with a separate task object, and
 * those tasks reach this activity's private lists, page counters and refresh layouts through the
 * static accessors at the end. After a load, the apply and update methods merge or redraw data,
 * switch between list and empty view, and end the pull-to-refresh gesture with NO_MORE or SUCCEED
 * depending on the page wrapper's totals.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.adapter.MyPagerAdapter;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.OrderActionDetail;
import com.galdedex.kids.model.OrderActionDetailWrapper;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;
import com.galdedex.kids.pulltorefresh.PullableListView;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.andexert.library.RippleView;
import com.galdedex.kids.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ActionPayListener;
import unnamed.ActionOrderAdapter;
import unnamed.ActionOrderNoListener;
import unnamed.CancelOrderTask;
import unnamed.DefaultActivityListTask;
import unnamed.DefaultTabRefreshListener;
import unnamed.DefaultTabRippleListener;
import unnamed.MyActionHandler;
import unnamed.PaidActivityListTask;
import unnamed.PaidOrderClickListener;
import unnamed.PaidTabRefreshListener;
import unnamed.PaidTabRippleListener;
import unnamed.AllOrderClickListener;
import unnamed.UsedActivityListTask;
import unnamed.UsedOrderClickListener;
import unnamed.UsedTabRippleListener;
import unnamed.UsedTabRefreshListener;

@SuppressLint({ "InflateParams", "HandlerLeak" })
public class MyActionActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener,
		ActionOrderNoListener, ActionPayListener {

	// Indicator under the tab strip, one third of the screen wide, slid by onPageSelected to mark
	// the selected tab.
	@InjectView(id = R.id.beacon)
	private ImageView beacon;
	@InjectView(id = R.id.bealyt)
	private LinearLayout bealyt;
	@InjectView(click = true, id = R.id.select_all)
	private RelativeLayout select_all;
	@InjectView(click = true, id = R.id.view_wait2use)
	private RelativeLayout view_wait2use;
	@InjectView(click = true, id = R.id.select_wait2pay)
	private RelativeLayout select_wait2pay;

	@InjectView(id = R.id.tv_all)
	private TextView tv_all;
	@InjectView(id = R.id.tv_wait2pay)
	private TextView tv_wait2pay;
	@InjectView(id = R.id.tv_wait2use)
	private TextView tv_wait2use;
	@InjectView(id = R.id.vpager)
	private MyViewPager vpager;
	@InjectView(click = true, id = R.id.select)
	private Button select;
	@InjectView(click = true, id = R.id.delete)
	private Button delete;
	@InjectView(id = R.id.toplyt)
	private LinearLayout toplyt;
	@InjectView(id = R.id.bottomlyts)
	private LinearLayout bottomlyts;

	// Pages in pager order: index 0 all, 1 awaiting payment, 2 awaiting use, matching the
	// positions used by onClick and onPageSelected.
	private List<View> pageViews;

	private int screenWidth;
	private ViewGroup.LayoutParams beaconLayoutParams;
	// Distance in pixels the indicator moves per tab, screenWidth / 3, so a 1080-pixel screen
	// gives 360.
	private int tabOffset = 0;
	// Tab the indicator sits under before a page change; onPageSelected reads it to pick the
	// animation's start point.
	private int currentTab = 0;
	private DisplayMetrics metrics = null;

	// Page to open first, read from the intent extra "page" with 0 as default.
	int initialPage;

	private LayoutInflater inflater;

	private View allView, payView, useView;

	// 全部
	private RippleView allRipple;
	private LinearLayout allEmptyLayout;
	private Button allButton;
	private ImageView allImage;
	private PullToRefreshLayout allRefreshLayout;
	private ListView allListView;
	private ActionOrderAdapter allAdapter;

	// 待付款
	private RippleView payRipple;
	private LinearLayout payEmptyLayout;
	private Button payButton;
	private ImageView payImage;
	private PullToRefreshLayout payRefreshLayout;
	private PullableListView payListView;
	private ActionOrderAdapter payAdapter;

	// 待消费
	private RippleView useRipple;
	private LinearLayout useEmptyLayout;
	private Button useButton;
	private ImageView useImage;
	private PullToRefreshLayout useRefreshLayout;
	private PullableListView useListView;
	private ActionOrderAdapter useAdapter;

	private LeUser currentUser;
	// Each tab keeps a fetched list for the latest page and an accumulated list that its adapter
	// shows.
	private ArrayList<OrderActionDetail> fetchedOrders;
	private ArrayList<OrderActionDetail> allOrders;
	private ArrayList<OrderActionDetail> fetchedPayOrders;
	private ArrayList<OrderActionDetail> payOrders;
	private ArrayList<OrderActionDetail> fetchedUseOrders;
	private ArrayList<OrderActionDetail> useOrders;

	// Paging wrappers from the latest loads; their total, per_page and current_page decide whether
	// more pages exist.
	public OrderActionDetailWrapper allPage;
	public OrderActionDetailWrapper payPage;
	public OrderActionDetailWrapper usePage;
	private TextView waitJoinCountText;
	private TextView joinedCountText;

	// Page counters start at 1 and are read and changed only through the static accessors below.
	private int allPageNumber = 1;
	private int payPageNumber = 1;
	private int usePageNumber = 1;

	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.activity_myorders);
		setTitleText("我的活动");
		// Views are looked up and inflated first, because the handler, listener binding and pager
		// setup all use fields set here.
		initViews();
		initHandler();
		bindListeners();
		// The page-change listener is bound before the pager is set up, so page changes made from
		// here on reach onPageSelected.
		setupPager();
		// setupPager selects page 0, then this moves to the page the intent asked for.
		vpager.setCurrentItem(initialPage);
		// The all tab is loaded whatever the initial page; the other two tabs load when first
		// selected.
		loadAllPage();
	}

	// Redraws the all tab from allOrders; with forceEmpty the empty view shows with its button,
	// otherwise an empty adapter shows the empty view without the button. Unlike the other two
	// update methods, it does not end the refresh gesture.
	private void updateAllTab(boolean forceEmpty) {
		// The first call creates the adapter; when allOrders is empty it gets its own empty list,
		// and later calls hand it allOrders through setItems.
		if (allAdapter == null) {
			if (allOrders != null && !allOrders.isEmpty()) {
				allAdapter = new ActionOrderAdapter(this, allOrders);
			} else {
				allAdapter = new ActionOrderAdapter(this, new ArrayList<OrderActionDetail>());
			}
			allAdapter.selectionEnabled = true;
			allListView.setAdapter(allAdapter);
		} else {
			allAdapter.setItems(allOrders);
			allAdapter.notifyDataSetChanged();
		}
		allAdapter.setOrderNoListener(this);
		allAdapter.setPayListener(this);
		if (forceEmpty) {
			allEmptyLayout.setVisibility(View.VISIBLE);
			allButton.setVisibility(View.VISIBLE);
		} else if (allAdapter.getCount() == 0) {
			allEmptyLayout.setVisibility(View.VISIBLE);
			allButton.setVisibility(View.GONE);
		} else {
			allEmptyLayout.setVisibility(View.GONE);
		}
	}

	// Redraws the awaiting-payment tab from payOrders, ends the refresh gesture and sets the empty
	// view the same way as updateAllTab.
	private void updatePayTab(boolean forceEmpty) {
		if (payAdapter == null) {
			if (payOrders != null && !payOrders.isEmpty()) {
				payAdapter = new ActionOrderAdapter(this, payOrders);
			} else {
				payAdapter = new ActionOrderAdapter(this, new ArrayList<OrderActionDetail>());
			}
			payAdapter.selectionEnabled = true;
			payListView.setAdapter(payAdapter);
		} else {
			payAdapter.selectionEnabled = true;
			payAdapter.setItems(payOrders);
			payAdapter.notifyDataSetChanged();
		}
		// The layout finished is the one of the page showing now, not necessarily this tab's own
		// layout.
		PullToRefreshLayout layout = null;
		int current = vpager.getCurrentItem();

		if (current == 0) {
			layout = allRefreshLayout;
		} else if (current == 1) {
			layout = payRefreshLayout;
		} else if (current == 2) {
			layout = useRefreshLayout;
		}
		// No more pages when all loaded items equal the total, when the total fits in one page, or
		// when current_page × per_page reaches the total; for example total 25 and per_page 10
		// gives NO_MORE on page 3 (30 ≥ 25) but SUCCEED on page 2 (20 < 25, 20 ≠ 25). Each of the
		// three checks needs payPage to be non-null, so a null payPage always ends with SUCCEED.
		if (payPage != null && (payOrders != null && payPage != null && payOrders.size() == payPage.total)
				|| (payPage != null && payPage.total <= payPage.per_page)
				|| (payPage != null && payPage.current_page * payPage.per_page >= payPage.total)) {
			noMoreData = true;
			if (layout != null) {
				// The last page passes NO_MORE to the refresh and load-more finish calls, and other
				// pages pass SUCCEED.
				layout.refreshFinish(PullToRefreshLayout.NO_MORE);
				layout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
			}
		} else {
			if (layout != null) {
				layout.refreshFinish(PullToRefreshLayout.SUCCEED);
				layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

		payAdapter.setOrderNoListener(this);
		payAdapter.setPayListener(this);
		if (forceEmpty) {
			payEmptyLayout.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.VISIBLE);
		} else if (payAdapter.getCount() == 0) {
			payEmptyLayout.setVisibility(View.VISIBLE);
			payButton.setVisibility(View.GONE);
		} else {
			payEmptyLayout.setVisibility(View.GONE);
		}
	}

	// Same steps as updatePayTab for the awaiting-use tab, driven by useOrders and usePage.
	private void updateUseTab(boolean forceEmpty) {
		if (useAdapter == null) {
			if (useOrders != null && !useOrders.isEmpty()) {
				useAdapter = new ActionOrderAdapter(this, useOrders);
			} else {
				useAdapter = new ActionOrderAdapter(this, new ArrayList<OrderActionDetail>());
			}
			useAdapter.selectionEnabled = true;
			useListView.setAdapter(useAdapter);
		} else {
			useAdapter.setItems(useOrders);
			useAdapter.notifyDataSetChanged();
		}
		// As in updatePayTab, this finishes the refresh layout of the page now showing.
		PullToRefreshLayout layout = null;
		int current = vpager.getCurrentItem();
		if (current == 0) {
			layout = allRefreshLayout;
		} else if (current == 1) {
			layout = payRefreshLayout;
		} else if (current == 2) {
			layout = useRefreshLayout;
		}
		// Same three last-page checks as for the pay tab, for example total 8 and per_page 10
		// gives NO_MORE because the total fits in one page.
		if (usePage != null && (useOrders != null && usePage != null && useOrders.size() == usePage.total)
				|| (usePage != null && usePage.total <= usePage.per_page)
				|| (usePage != null && usePage.current_page * usePage.per_page >= usePage.total)) {
			noMoreData = true;
			if (layout != null) {
				layout.refreshFinish(PullToRefreshLayout.NO_MORE);
				layout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
			}
		} else {
			if (layout != null) {
				layout.refreshFinish(PullToRefreshLayout.SUCCEED);
				layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

		useAdapter.setOrderNoListener(this);
		useAdapter.setPayListener(this);
		if (forceEmpty) {
			useEmptyLayout.setVisibility(View.VISIBLE);
			useButton.setVisibility(View.VISIBLE);
		} else if (useAdapter.getCount() == 0) {
			useEmptyLayout.setVisibility(View.VISIBLE);
			useButton.setVisibility(View.GONE);
		} else {
			useEmptyLayout.setVisibility(View.GONE);
		}
	}

	// Appends the latest all-tab page to allOrders, redraws the tab and ends the refresh gesture
	// on the page now showing.
	private void applyAllPageData() {
		if (allPage != null) {
			// With no allPage, fetchedOrders keeps its previous contents, so the last fetched page
			// could be appended again.
			fetchedOrders = (ArrayList<OrderActionDetail>) allPage.data;
		}
		// Pages accumulate: each load adds its items to the end of allOrders instead of replacing
		// them.
		if (Tools.isNotEmpty(fetchedOrders)) {
			allOrders.addAll(fetchedOrders);
		}
		// With nothing loaded at all the tab is not redrawn, so the empty view keeps its earlier
		// state.
		if (Tools.isNotEmpty(allOrders)) {
			updateAllTab(false);
		}
		// Same last-page rule as the other tabs, for example total 30, per_page 10, current_page 2
		// gives 20 < 30 and SUCCEED.
		PullToRefreshLayout layout = null;
		int current = vpager.getCurrentItem();

		if (current == 0) {
			layout = allRefreshLayout;
		} else if (current == 1) {
			layout = payRefreshLayout;
		} else if (current == 2) {
			layout = useRefreshLayout;
		}
		if (allPage != null && (allOrders != null && allPage != null && allOrders.size() == allPage.total)
				|| (allPage != null && allPage.total <= allPage.per_page)
				|| (allPage != null && allPage.current_page * allPage.per_page >= allPage.total)) {
			noMoreData = true;
			if (layout != null) {
				layout.refreshFinish(PullToRefreshLayout.NO_MORE);
				layout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
			}
		} else {
			if (layout != null) {
				layout.refreshFinish(PullToRefreshLayout.SUCCEED);
				layout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	// Each loader hands a task object bound to this activity to CustomAsyncTask; what the task
	// fetches and how it applies results lives in that task class.
	private void loadAllPage() {
		new CustomAsyncTask(this, new DefaultActivityListTask(this)).execute();
	}

	private void loadPayPage() {
		new CustomAsyncTask(this, new PaidActivityListTask(this)).execute();
	}

	private void loadUsePage() {
		new CustomAsyncTask(this, new UsedActivityListTask(this)).execute();
	}

	// Reads the intent extras, creates the empty order lists, sizes the indicator and inflates the
	// three tab pages.
	private void initViews() {
		initialPage = getIntent().getIntExtra("page", 0);
		currentUser = EtvKidsApp.getInstance().getCurrentUser();
		fetchedOrders = new ArrayList<OrderActionDetail>();
		allOrders = new ArrayList<OrderActionDetail>();
		fetchedPayOrders = new ArrayList<OrderActionDetail>();
		payOrders = new ArrayList<OrderActionDetail>();
		fetchedUseOrders = new ArrayList<OrderActionDetail>();
		useOrders = new ArrayList<OrderActionDetail>();

		tv_wait2use = (TextView) findViewById(R.id.tv_wait2use);

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		// Indicator width is a third of the screen, one slot per tab.
		beaconLayoutParams = beacon.getLayoutParams();
		beaconLayoutParams.width = screenWidth / 3;
		beacon.setLayoutParams(beaconLayoutParams);

		pageViews = new ArrayList<View>();
		inflater = LayoutInflater.from(this);

		waitJoinCountText = (TextView) findViewById(R.id.tv_wait2joinnum);
		joinedCountText = (TextView) findViewById(R.id.tv_havejoinnum);
		// A count text is shown only when its extra is non-empty; otherwise its visibility stays
		// as set in the layout.
		String waitJoinCount = getIntent().getStringExtra("tv_wait2joinnum");
		waitJoinCountText.setText(waitJoinCount);
		if (Tools.isNotEmpty(waitJoinCount)) {
			waitJoinCountText.setVisibility(View.VISIBLE);
		}
		String joinedCount = getIntent().getStringExtra("tv_havejoinnum");
		joinedCountText.setText(joinedCount);
		if (Tools.isNotEmpty(joinedCount)) {
			joinedCountText.setVisibility(View.VISIBLE);
		}

		// All three pages inflate the same layout, so each lookup goes through its own page view
		// to keep the matching ids apart.
		allView = inflater.inflate(R.layout.view_orders_tab, null);
		allEmptyLayout = (LinearLayout) allView.findViewById(R.id.empty_layout);
		allRipple = (RippleView) allView.findViewById(R.id.topic_more);
		allRefreshLayout = (PullToRefreshLayout) allView.findViewById(R.id.refresh_view);
		allImage = (ImageView) allView.findViewById(R.id.error_item_icon);
		allButton = (Button) allView.findViewById(R.id.error_item_btn);
		allListView = (PullableListView) allView.findViewById(R.id.content_view);
		payView = inflater.inflate(R.layout.view_orders_tab, null);
		payEmptyLayout = (LinearLayout) payView.findViewById(R.id.empty_layout);
		payRipple = (RippleView) payView.findViewById(R.id.topic_more);
		payRefreshLayout = (PullToRefreshLayout) payView.findViewById(R.id.refresh_view);
		payListView = (PullableListView) payView.findViewById(R.id.content_view);
		payImage = (ImageView) payView.findViewById(R.id.error_item_icon);
		payButton = (Button) payView.findViewById(R.id.error_item_btn);
		useView = inflater.inflate(R.layout.view_orders_tab, null);
		useEmptyLayout = (LinearLayout) useView.findViewById(R.id.empty_layout);
		useRipple = (RippleView) useView.findViewById(R.id.topic_more);
		useRefreshLayout = (PullToRefreshLayout) useView.findViewById(R.id.refresh_view);
		useListView = (PullableListView) useView.findViewById(R.id.content_view);
		useImage = (ImageView) useView.findViewById(R.id.error_item_icon);
		useButton = (Button) useView.findViewById(R.id.error_item_btn);

		// Order of adding sets each page's pager position.
		pageViews.add(allView);
		pageViews.add(payView);
		pageViews.add(useView);

		// Same third of the screen as the indicator width, so one tabOffset moves the indicator by
		// exactly one tab.
		tabOffset = screenWidth / 3;
	}

	// The pager shows the views from pageViews in list order.
	private void setupPager() {
		vpager.setAdapter(new MyPagerAdapter(pageViews));
		vpager.setCurrentItem(0);
	}

	private void initHandler() {
		handler = new MyActionHandler(this);
	}

	// Each tab gets its own refresh, ripple and item-click listener, each built with this
	// activity.
	private void bindListeners() {
		vpager.setOnPageChangeListener(this);
		allRefreshLayout.setOnRefreshListener(new DefaultTabRefreshListener(this));
		payRefreshLayout.setOnRefreshListener(new PaidTabRefreshListener(this));
		useRefreshLayout.setOnRefreshListener(new UsedTabRefreshListener(this));
		allRipple.setOnRippleCompleteListener(new DefaultTabRippleListener(this));
		payRipple.setOnRippleCompleteListener(new PaidTabRippleListener(this));
		useRipple.setOnRippleCompleteListener(new UsedTabRippleListener(this));
		allListView.setOnItemClickListener(new AllOrderClickListener(this));
		payListView.setOnItemClickListener(new PaidOrderClickListener(this));
		useListView.setOnItemClickListener(new UsedOrderClickListener(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_all:
			vpager.setCurrentItem(0);
			break;
		case R.id.select_wait2pay:
			vpager.setCurrentItem(1);
			break;
		case R.id.view_wait2use:
			vpager.setCurrentItem(2);
			break;
		case R.id.view_canceled:
			vpager.setCurrentItem(3);
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// The animation runs from the old tab's slot to the new one's: with tabOffset 360, going
		// from tab 0 to tab 2 slides from 0 to 720 pixels. It stays null when the tab does not
		// change.
		Animation animation = null;
		switch (position) {
		case 0:
			if (currentTab == 1) {
				animation = new TranslateAnimation(tabOffset, 0, 0, 0);
			}
			if (currentTab == 2) {
				animation = new TranslateAnimation(tabOffset * 2, 0, 0, 0);
			}
			if (currentTab == 3) {
				animation = new TranslateAnimation(tabOffset * 3, 0, 0, 0);
			}
			tv_all.setTextColor(getResources().getColor(R.color.green_default));
			tv_wait2pay.setTextColor(getResources().getColor(R.color.gray));
			tv_wait2use.setTextColor(getResources().getColor(R.color.gray));
			// Tab 0 is only redrawn from what it holds, with no new load.
			updateAllTab(false);
			break;
		case 1:
			if (currentTab == 0) {
				animation = new TranslateAnimation(0, tabOffset, 0, 0);
			}
			if (currentTab == 2) {
				animation = new TranslateAnimation(tabOffset * 2, tabOffset, 0, 0);
			}
			if (currentTab == 3) {
				animation = new TranslateAnimation(tabOffset * 3, tabOffset, 0, 0);
			}
			tv_all.setTextColor(getResources().getColor(R.color.gray));
			tv_wait2pay.setTextColor(getResources().getColor(R.color.green_default));
			tv_wait2use.setTextColor(getResources().getColor(R.color.gray));
			// The pay tab loads its first data only while its list is empty; once it has data it
			// is just redrawn.
			if (payOrders == null || payOrders.isEmpty()) {
				payRequested = true;
				loadPayPage();
			} else {
				// Shows what a load held while the tab was hidden (an order cancel reloads it).
				updatePayTab(false);
			}
			break;
		case 2:
			if (currentTab == 0) {
				animation = new TranslateAnimation(0, tabOffset * 2, 0, 0);
			}
			if (currentTab == 1) {
				animation = new TranslateAnimation(tabOffset, tabOffset * 2, 0, 0);
			}
			if (currentTab == 3) {
				animation = new TranslateAnimation(tabOffset * 3, tabOffset * 2, 0, 0);
			}
			tv_all.setTextColor(getResources().getColor(R.color.gray));
			tv_wait2pay.setTextColor(getResources().getColor(R.color.gray));
			tv_wait2use.setTextColor(getResources().getColor(R.color.green_default));
			// The use tab loads only while its list is empty; when it has data nothing is redrawn
			// here.
			if (useOrders == null || useOrders.isEmpty()) {
				useRequested = true;
				loadUsePage();
			}
			break;
		}
		// Set after the switch, because the cases above need the old tab to choose their start
		// point.
		currentTab = position;
		if (animation != null) {
			// fillAfter keeps the indicator at its end position once the 200 ms slide is over.
			animation.setFillAfter(true);
			animation.setDuration(200);
			beacon.startAnimation(animation);
		}
	}

	// Public flags for the tasks and listeners; onPageSelected sets payRequested and useRequested
	// to true before starting those loads.
	public boolean allRequested = false;

	public boolean payRequested = false;

	public boolean useRequested = false;

	// Runs CancelOrderTask for the order number passed in by the adapter.
	@Override
	public void onOrderNoClick(String orderNo) {
		new CustomAsyncTask(this, new CancelOrderTask(this, orderNo)).execute();
	}

	// One flag shared by all three tabs, set to true whenever a tab reaches its last page and
	// changed elsewhere through setNoMoreData.
	private boolean noMoreData;

	@Override
	public void onPayClick(OrderActionDetail action) {
		// Opens SubmitOrderActivity for the tapped order; the whole OrderActionDetail goes in as
		// an extra, so it must be Serializable or Parcelable.
		Intent toorder = new Intent();
		toorder.putExtra("OrderActionDetail", action);
		toorder.putExtra("orderType", "action");

		// The order's info and product id also go in as their own extras next to the full object.
		toorder.putExtra("setorderinfo", action.info);
		toorder.putExtra("productid", action.product_id);
		toorder.setClass(MyActionActivity.this, SubmitOrderActivity.class);
		startActivity(toorder);
	}

	// Static accessors give the task and listener classes access to this activity's private state,
	// each taking the activity as its first argument.
	public static LeUser getUser(MyActionActivity a) { return a.currentUser; }
	public static void setUser(MyActionActivity a, LeUser user) { a.currentUser = user; }
	// These return the live lists rather than copies, so a caller that changes them changes what
	// the tabs show after the next redraw.
	public static ArrayList<OrderActionDetail> getAllOrders(MyActionActivity a) { return a.allOrders; }
	public static ArrayList<OrderActionDetail> getFetchedOrders(MyActionActivity a) { return a.fetchedOrders; }
	public static ArrayList<OrderActionDetail> getFetchedPayOrders(MyActionActivity a) { return a.fetchedPayOrders; }
	public static void setFetchedPayOrders(MyActionActivity a, ArrayList<OrderActionDetail> orders) { a.fetchedPayOrders = orders; }
	public static ArrayList<OrderActionDetail> getPayOrders(MyActionActivity a) { return a.payOrders; }
	public static ArrayList<OrderActionDetail> getFetchedUseOrders(MyActionActivity a) { return a.fetchedUseOrders; }
	public static void setFetchedUseOrders(MyActionActivity a, ArrayList<OrderActionDetail> orders) { a.fetchedUseOrders = orders; }
	public static ArrayList<OrderActionDetail> getUseOrders(MyActionActivity a) { return a.useOrders; }
	public static int getAllPageNumber(MyActionActivity a) { return a.allPageNumber; }
	public static void setAllPageNumber(MyActionActivity a, int page) { a.allPageNumber = page; }
	public static int getPayPageNumber(MyActionActivity a) { return a.payPageNumber; }
	public static void setPayPageNumber(MyActionActivity a, int page) { a.payPageNumber = page; }
	public static int getUsePageNumber(MyActionActivity a) { return a.usePageNumber; }
	public static void setUsePageNumber(MyActionActivity a, int page) { a.usePageNumber = page; }
	public static PullToRefreshLayout getAllRefresh(MyActionActivity a) { return a.allRefreshLayout; }
	public static PullToRefreshLayout getPayRefresh(MyActionActivity a) { return a.payRefreshLayout; }
	public static PullToRefreshLayout getUseRefresh(MyActionActivity a) { return a.useRefreshLayout; }
	public static MyViewPager getViewPager(MyActionActivity a) { return a.vpager; }
	public static boolean isNoMoreData(MyActionActivity a) { return a.noMoreData; }
	public static void setNoMoreData(MyActionActivity a, boolean noMoreData) { a.noMoreData = noMoreData; }
	public static void callLoadAllPage(MyActionActivity a) { a.loadAllPage(); }
	public static void callLoadPayPage(MyActionActivity a) { a.loadPayPage(); }
	public static void callLoadUsePage(MyActionActivity a) { a.loadUsePage(); }
	public static void callAppendFetchedOrders(MyActionActivity a) { a.applyAllPageData(); }
	// Called by PaidActivityListTask (page 1) and UsedActivityListTask (page 2): each redraws the
	// tab whose data it loaded.
	public static void callUpdatePayTab(MyActionActivity a, boolean forceEmpty) { a.updatePayTab(forceEmpty); }
	public static void callUpdateUseTab(MyActionActivity a, boolean forceEmpty) { a.updateUseTab(forceEmpty); }
}
