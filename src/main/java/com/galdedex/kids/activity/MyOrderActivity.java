/*
 * Shows the signed-in user's orders in four swipeable tabs: all, awaiting payment, awaiting use
 * and cancelled, in that pager order. Each tab is its own copy of one list layout, with
 * pull-to-refresh, a ripple view, a list and an empty-state layout. Loading runs through
 * CustomAsyncTask wrapping per-tab task objects that receive this activity, and the static
 * accessor pairs give such outside classes read and write access to page counters, per-page data
 * lists, accumulated order lists and the flag that says the last page has arrived. The refresh*Tab
 * entry points then rebind each tab's adapter, report NO_MORE or SUCCEED to the visible page's
 * pull-to-refresh, and toggle the empty layout. Selecting a tab slides a quarter-width indicator,
 * recolours the tab labels and may fetch that tab's list, while adapter callbacks start an order
 * task or open the payment screen.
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
import com.galdedex.kids.enums.SelectionMode;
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

import unnamed.OrderListLoadTask;
import unnamed.OrderAllRefreshListener;
import unnamed.OrderUnpaidRefreshListener;
import unnamed.OrderPaidRefreshListener;
import unnamed.OrderCancelRefreshListener;
import unnamed.OrderAllItemClickListener;
import unnamed.OrderUnpaidItemClickListener;
import unnamed.OrderPaidItemClickListener;
import unnamed.OrderCancelledItemClickListener;
import unnamed.OrderCancelTask;
import unnamed.OrderUnpaidLoadTask;
import unnamed.PaidOrderTask;
import unnamed.CancelledOrderTask;
import unnamed.BaseActivityHandler;
import unnamed.AllOrdersRefreshListener;
import unnamed.WaitToPayRefreshListener;
import unnamed.ThirdTabRefreshListener;
import unnamed.CancelledOrdersRefreshListener;
import unnamed.PackageOrderAdapter;
import unnamed.PackageOrderNoListener;
import unnamed.PackagePayListener;

/**
 * 我的订单
 */

@SuppressLint({"InflateParams", "HandlerLeak"})
public class MyOrderActivity extends BaseActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, PackageOrderNoListener, PackagePayListener {
	//视图
	@InjectView(id = R.id.toplyt)
	private LinearLayout toplyt;
	// Per-tab views numbered 1 to 4 in pager order (all, awaiting payment, awaiting use,
	// cancelled); initViews fills every one of them from four separate inflations of
	// bill_list_div, so each tab has its own copy of the same view ids.
	private LinearLayout page1EmptyLayout;
	private LinearLayout page2EmptyLayout;
	private LinearLayout page3EmptyLayout;
	private LinearLayout page4EmptyLayout;
	// Each tab's pull-to-refresh layout, which also carries the load-more footer; the refresh
	// methods finish whichever of these is on the visible page.
	private PullToRefreshLayout page1Refresh;
	private PullToRefreshLayout page2Refresh;
	private PullToRefreshLayout page3Refresh;
	private PullToRefreshLayout page4Refresh;
	private ListView page1List;
	private PullableListView page2List;
	private PullableListView page3List;
	private PullableListView page4List;
	private RippleView page1Ripple;
	private RippleView page2Ripple;
	private RippleView page3Ripple;
	private RippleView page4Ripple;
	private ImageView page1Image;
	private ImageView page2Image;
	private ImageView page3Image;
	private ImageView page4Image;
	// The goShopping button inside each empty layout; it is shown when a refresh passes report as
	// true and hidden when a tab simply has no rows.
	private Button page1Button;
	private Button page2Button;
	private Button page3Button;
	private Button page4Button;
	@InjectView(id = R.id.tv_all)
	private TextView tv_all ;
	@InjectView(id = R.id.tv_wait2use)
	private TextView tv_wait2use ;
	@InjectView(id = R.id.tv_wait2pay)
	private TextView tv_wait2pay ;
	@InjectView(id = R.id.tv_canceled)
	private TextView tv_canceled ;
	// click = true has the injector route taps to onClick below, where the view id picks which
	// pager page to show.
	@InjectView(click = true, id = R.id.select_all)
	private RelativeLayout select_all ;
	@InjectView(click = true, id = R.id.select_wait2pay)
	private RelativeLayout select_wait2pay ;
	@InjectView(click = true, id = R.id.view_wait2use)
	private RelativeLayout view_wait2use ;
	@InjectView(click = true, id = R.id.view_canceled)
	private RelativeLayout view_canceled ;
	// Toggles between select-all and deselect-all; its current label is the only record of which
	// mode is active.
	@InjectView(click = true, id = R.id.select)
	private Button select ;
	@InjectView(click = true, id = R.id.delete)
	private Button delete ;
	@InjectView(id = R.id.bealyt)
	private LinearLayout bealyt;
	@InjectView(id = R.id.bottomlyts)
	private LinearLayout bottomlyts ;
	@InjectView(id = R.id.beacon)
	private ImageView beacon ;
	//待支付订单数量
	private TextView  waitToPayCountView ;
	//待使用订单数量
	private TextView  waitToUseCountView ;
	// Kept so initViews can set the indicator width to a quarter of the screen.
	private ViewGroup.LayoutParams beaconParams ;

	//适配器
	private PackageOrderAdapter allAdapter;
	private PackageOrderAdapter waitToPayAdapter;
	private PackageOrderAdapter waitToUseAdapter;
	private PackageOrderAdapter canceledAdapter;
	
	//数据
	private ArrayList<OrderActionDetail> allData;
	private ArrayList<OrderActionDetail> allOrders;
	private ArrayList<OrderActionDetail> waitToPayData;
	private ArrayList<OrderActionDetail> waitToPayOrders;
	private ArrayList<OrderActionDetail> waitToUseData;
	private ArrayList<OrderActionDetail> waitToUseOrders;
	private ArrayList<OrderActionDetail> canceledData;
	private ArrayList<OrderActionDetail> canceledOrders;
	// Public and only read in this class; their total, per_page and current_page fields decide
	// whether a tab's pull-to-refresh reports that no more pages exist.
	public OrderActionDetailWrapper allWrapper;
	public OrderActionDetailWrapper waitToPayWrapper;
	public OrderActionDetailWrapper waitToUseWrapper;
	public OrderActionDetailWrapper canceledWrapper;
	private LeUser currentUser;
	
	// One flag shared by all four tabs: any refresh or merge that finds its last page sets it to
	// true, and only setAllLoaded can set it back to false.
	private boolean allLoaded;

	private View page1View,page2View,page3View ,page4View ;
	@InjectView( id = R.id.vpager)
	private MyViewPager vpager;
	private List<View> pageViews;

	private LayoutInflater inflater;

	// 动画图片偏移量
	private int pageWidth = 0;
	// 当前页卡编号
	private int currentPage = 0;
	// 当前屏幕宽度
	private int screenWidth ;
	// 屏幕信息
	private DisplayMetrics displayMetrics = null;
	
	// Page counters per tab start at 1 and change only through the static setters below.
	private int allPage = 1;
	private int waitToPayPage = 1;
	private int waitToUsePage = 1;
	private int canceledPage = 1;
	
	public boolean allLoading   = false ;
	public boolean waitToPayLoading    = false ;
	public boolean waitToUseLoading   = false ;
	public boolean canceledLoading  = false ;
	// Tab to open first, taken from the "page" intent extra in initViews; it defaults to 0, the
	// all tab.
	int initialPage = 0 ;

	// Static accessors take the activity as an argument and read or write one field with no
	// checks, so callers must pass a live instance; the raw ArrayList types let callers hand in
	// any list without a cast.
	public static MyViewPager getVpager(MyOrderActivity mContext) {
		return mContext.vpager;
	}

	public static PullToRefreshLayout getPage1Refresh(MyOrderActivity mContext) {
		return mContext.page1Refresh;
	}

	public static PullToRefreshLayout getPage2Refresh(MyOrderActivity mContext) {
		return mContext.page2Refresh;
	}

	public static PullToRefreshLayout getPage3Refresh(MyOrderActivity mContext) {
		return mContext.page3Refresh;
	}

	public static PullToRefreshLayout getPage4Refresh(MyOrderActivity mContext) {
		return mContext.page4Refresh;
	}

	public static ArrayList getAllData(MyOrderActivity mContext) {
		return mContext.allData;
	}

	public static ArrayList getAllOrders(MyOrderActivity mContext) {
		return mContext.allOrders;
	}

	// Replaces the list reference itself, so a list that an adapter already holds is not changed
	// by this call.
	public static void setWaitToPayData(MyOrderActivity mContext,
			ArrayList data) {
		mContext.waitToPayData = data;
	}

	public static ArrayList getWaitToPayData(MyOrderActivity mContext) {
		return mContext.waitToPayData;
	}

	public static ArrayList getWaitToPayOrders(MyOrderActivity mContext) {
		return mContext.waitToPayOrders;
	}

	public static void setWaitToUseData(MyOrderActivity mContext,
			ArrayList data) {
		mContext.waitToUseData = data;
	}

	public static ArrayList getWaitToUseData(MyOrderActivity mContext) {
		return mContext.waitToUseData;
	}

	public static ArrayList getWaitToUseOrders(MyOrderActivity mContext) {
		return mContext.waitToUseOrders;
	}

	public static void setCanceledData(MyOrderActivity mContext, ArrayList data) {
		mContext.canceledData = data;
	}

	public static ArrayList getCanceledData(MyOrderActivity mContext) {
		return mContext.canceledData;
	}

	public static ArrayList getCanceledOrders(MyOrderActivity mContext) {
		return mContext.canceledOrders;
	}

	public static LeUser getUser(MyOrderActivity mContext) {
		return mContext.currentUser;
	}

	public static int getAllPage(MyOrderActivity mContext) {
		return mContext.allPage;
	}

	public static void setAllPage(MyOrderActivity mContext, int allPage) {
		mContext.allPage = allPage;
	}

	public static void setWaitToPayPage(MyOrderActivity mContext,
			int waitToPayPage) {
		mContext.waitToPayPage = waitToPayPage;
	}

	public static int getWaitToPayPage(MyOrderActivity mContext) {
		return mContext.waitToPayPage;
	}

	public static void setWaitToUsePage(MyOrderActivity mContext,
			int waitToUsePage) {
		mContext.waitToUsePage = waitToUsePage;
	}

	public static int getWaitToUsePage(MyOrderActivity mContext) {
		return mContext.waitToUsePage;
	}

	public static void setCanceledPage(MyOrderActivity mContext,
			int canceledPage) {
		mContext.canceledPage = canceledPage;
	}

	public static int getCanceledPage(MyOrderActivity mContext) {
		return mContext.canceledPage;
	}

	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		// The order of the setup calls matters: initViews creates the page views, lists and
		// pageViews that setListeners and setupPager use, and the pager needs its adapter before
		// setCurrentItem can move to initialPage.
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);//使界面背景透明
		setContentView(R.layout.order_main);
		
		// The title text reads "My tickets".
		setTitleText("我的票务");
		// 初始化
		initViews();
		initCallback();
		setListeners();
		setupPager() ;
		vpager.setCurrentItem(initialPage);
		// 首次获取所有订单
		loadAllOrders();
	};

	public static void refreshAllTab(MyOrderActivity mContext, boolean report) {
		mContext.refreshAllAdapter(report);
	}

	// The first call creates the adapter, handing it allOrders itself when it already has rows or
	// a fresh empty list otherwise, and attaches it to page1List; later calls push allOrders in
	// with setItems and notify. When report is true the empty layout and its button show whatever
	// the row count; otherwise the layout shows only for zero rows, with the button hidden. Unlike
	// the other three tabs, pull-to-refresh state for this tab is settled in mergeAllOrders, not
	// here.
	private void refreshAllAdapter(boolean report) {
		if (allAdapter == null) {
			if ((allOrders != null) && (!allOrders.isEmpty())) {
				allAdapter = new PackageOrderAdapter(this, allOrders);
			} else {
				allAdapter = new PackageOrderAdapter(this, new ArrayList<>());
			}
			page1List.setAdapter(allAdapter);
		} else {
			allAdapter.setItems(allOrders);
			allAdapter.notifyDataSetChanged();
		}
		// Listeners are set again on every call, so the adapter created on the first call also
		// reports order-number and pay clicks to this activity.
		allAdapter.setOrderNoListener(this);
		allAdapter.setPayListener(this);
		if (report) {
			page1EmptyLayout.setVisibility(View.VISIBLE);
			page1Button.setVisibility(View.VISIBLE);
		} else {
			if (allAdapter.getCount() == 0) {
				page1EmptyLayout.setVisibility(View.VISIBLE);
				page1Button.setVisibility(View.GONE);
			} else {
				page1EmptyLayout.setVisibility(View.GONE);
			}
		}
	}

	public static void refreshWaitToPayTab(MyOrderActivity mContext,
			boolean report) {
		mContext.refreshWaitToPayAdapter(report);
	}

	// Same adapter handling as refreshAllAdapter, but for waitToPayOrders on page2List, followed
	// by the last-page test against waitToPayWrapper.
	private void refreshWaitToPayAdapter(boolean report) {
		if (waitToPayAdapter == null) {
			if ((waitToPayOrders != null) && (!waitToPayOrders.isEmpty())) {
				waitToPayAdapter = new PackageOrderAdapter(this, waitToPayOrders);
			} else {
				waitToPayAdapter = new PackageOrderAdapter(this, new ArrayList<>());
			}
			page2List.setAdapter(waitToPayAdapter);
		} else {
			waitToPayAdapter.setItems(waitToPayOrders);
			waitToPayAdapter.notifyDataSetChanged();
		}

		// Picks the pull-to-refresh of whichever page is visible, not necessarily this tab's, so a
		// load that finishes after the user has swiped away finishes the new page's refresh. Any
		// other index leaves it null and both finish calls are skipped.
		PullToRefreshLayout pullToRefresh = null;
		int currentItem = vpager.getCurrentItem();
		if (currentItem == 0) {
			pullToRefresh = page1Refresh;
		} else if (currentItem == 1) {
			pullToRefresh = page2Refresh;
		} else if (currentItem == 2) {
			pullToRefresh = page3Refresh;
		} else if (currentItem == 3) {
			pullToRefresh = page4Refresh;
		}

		// Counts as the last page when the shown count equals total, when total fits in one page,
		// or when current_page times per_page reaches total. For example, total 25 with per_page
		// 10 gives NO_MORE at current_page 3 (30 ≥ 25) but SUCCEED at current_page 2 with 20 rows
		// (20 < 25 and 20 ≠ 25); total 8 gives NO_MORE on the first page, and a null wrapper
		// always gives SUCCEED.
		if ((waitToPayWrapper != null)
				&& (((waitToPayOrders != null) && (waitToPayOrders.size() == waitToPayWrapper.total))
						|| (waitToPayWrapper.total <= waitToPayWrapper.per_page)
						|| (waitToPayWrapper.current_page * waitToPayWrapper.per_page >= waitToPayWrapper.total))) {
			// Sets the flag that all four tabs share, so this tab reaching its end is also what
			// isAllLoaded reports for the others.
			allLoaded = true;
			if (pullToRefresh != null) {
				pullToRefresh.refreshFinish(PullToRefreshLayout.NO_MORE);
				pullToRefresh.loadmoreFinish(PullToRefreshLayout.NO_MORE);
			}
		} else {
			if (pullToRefresh != null) {
				pullToRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

		waitToPayAdapter.setOrderNoListener(this);
		waitToPayAdapter.setPayListener(this);
		if (report) {
			page2EmptyLayout.setVisibility(View.VISIBLE);
			page2Button.setVisibility(View.VISIBLE);
		} else {
			if (waitToPayAdapter.getCount() == 0) {
				page2EmptyLayout.setVisibility(View.VISIBLE);
				page2Button.setVisibility(View.GONE);
			} else {
				page2EmptyLayout.setVisibility(View.GONE);
			}
		}
	}

	public static void refreshWaitToUseTab(MyOrderActivity mContext,
			boolean report) {
		mContext.refreshWaitToUseAdapter(report);
	}

	// Same pattern for the awaiting-use tab: waitToUseOrders on page3List, with the last-page test
	// against waitToUseWrapper.
	private void refreshWaitToUseAdapter(boolean report) {
		if (waitToUseAdapter == null) {
			if ((waitToUseOrders != null) && (!waitToUseOrders.isEmpty())) {
				waitToUseAdapter = new PackageOrderAdapter(this, waitToUseOrders);
			} else {
				waitToUseAdapter = new PackageOrderAdapter(this, new ArrayList<>());
			}
			page3List.setAdapter(waitToUseAdapter);
		} else {
			waitToUseAdapter.setItems(waitToUseOrders);
			waitToUseAdapter.notifyDataSetChanged();
		}

		PullToRefreshLayout pullToRefresh = null;
		int currentItem = vpager.getCurrentItem();
		if (currentItem == 0) {
			pullToRefresh = page1Refresh;
		} else if (currentItem == 1) {
			pullToRefresh = page2Refresh;
		} else if (currentItem == 2) {
			pullToRefresh = page3Refresh;
		} else if (currentItem == 3) {
			pullToRefresh = page4Refresh;
		}
		// Same three-way last-page test as the awaiting-payment tab; for example, total 10 with
		// per_page 10 is already the last page because total ≤ per_page.
		if ((waitToUseWrapper != null)
				&& (((waitToUseOrders != null) && (waitToUseOrders.size() == waitToUseWrapper.total))
						|| (waitToUseWrapper.total <= waitToUseWrapper.per_page)
						|| (waitToUseWrapper.current_page * waitToUseWrapper.per_page >= waitToUseWrapper.total))) {
			allLoaded = true;
			if (pullToRefresh != null) {
				pullToRefresh.refreshFinish(PullToRefreshLayout.NO_MORE);
				pullToRefresh.loadmoreFinish(PullToRefreshLayout.NO_MORE);
			}
		} else {
			if (pullToRefresh != null) {
				pullToRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

		waitToUseAdapter.setOrderNoListener(this);
		waitToUseAdapter.setPayListener(this);
		if (report) {
			page3EmptyLayout.setVisibility(View.VISIBLE);
			page3Button.setVisibility(View.VISIBLE);
		} else {
			if (waitToUseAdapter.getCount() == 0) {
				page3EmptyLayout.setVisibility(View.VISIBLE);
				page3Button.setVisibility(View.GONE);
			} else {
				page3EmptyLayout.setVisibility(View.GONE);
			}
		}
	}

	public static void refreshCanceledTab(MyOrderActivity mContext,
			boolean report) {
		mContext.refreshCanceledAdapter(report);
	}

	// Same pattern for the cancelled tab: canceledOrders on page4List, with the last-page test
	// against canceledWrapper.
	private void refreshCanceledAdapter(boolean report) {
		if (canceledAdapter == null) {
			if ((canceledOrders != null) && (!canceledOrders.isEmpty())) {
				canceledAdapter = new PackageOrderAdapter(this, canceledOrders);
			} else {
				canceledAdapter = new PackageOrderAdapter(this, new ArrayList<>());
			}
			page4List.setAdapter(canceledAdapter);
		} else {
			canceledAdapter.setItems(canceledOrders);
			canceledAdapter.notifyDataSetChanged();
		}

		PullToRefreshLayout pullToRefresh = null;
		int currentItem = vpager.getCurrentItem();
		if (currentItem == 0) {
			pullToRefresh = page1Refresh;
		} else if (currentItem == 1) {
			pullToRefresh = page2Refresh;
		} else if (currentItem == 2) {
			pullToRefresh = page3Refresh;
		} else if (currentItem == 3) {
			pullToRefresh = page4Refresh;
		}
		if ((canceledWrapper != null)
				&& (((canceledOrders != null) && (canceledOrders.size() == canceledWrapper.total))
						|| (canceledWrapper.total <= canceledWrapper.per_page)
						|| (canceledWrapper.current_page * canceledWrapper.per_page >= canceledWrapper.total))) {
			allLoaded = true;
			if (pullToRefresh != null) {
				pullToRefresh.refreshFinish(PullToRefreshLayout.NO_MORE);
				pullToRefresh.loadmoreFinish(PullToRefreshLayout.NO_MORE);
			}
		} else {
			if (pullToRefresh != null) {
				pullToRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}

		canceledAdapter.setOrderNoListener(this);
		canceledAdapter.setPayListener(this);
		if (report) {
			page4EmptyLayout.setVisibility(View.VISIBLE);
			page4Button.setVisibility(View.VISIBLE);
		} else {
			if (canceledAdapter.getCount() == 0) {
				page4EmptyLayout.setVisibility(View.VISIBLE);
				page4Button.setVisibility(View.GONE);
			} else {
				page4EmptyLayout.setVisibility(View.GONE);
			}
		}
	}

	public static void triggerMergeAllOrders(MyOrderActivity mContext) {
		mContext.mergeAllOrders();
	}

	// Appends the latest page onto allOrders without clearing it or removing duplicates, so
	// merging the same page twice shows its rows twice. When allWrapper is null, allData keeps
	// whatever it held before and that is appended again.
	private void mergeAllOrders() {
		if (allWrapper != null) {
			// Unchecked cast; wrapper data holding anything other than OrderActionDetail would
			// only fail later, when a row is read.
			allData = (ArrayList<OrderActionDetail>) allWrapper.data;
		}
		if (Tools.isNotEmpty(allData)) {
			allOrders.addAll(allData);
		}

		PullToRefreshLayout pullToRefresh = null;
		int currentItem = vpager.getCurrentItem();
		if (currentItem == 0) {
			pullToRefresh = page1Refresh;
		} else if (currentItem == 1) {
			pullToRefresh = page2Refresh;
		} else if (currentItem == 2) {
			pullToRefresh = page3Refresh;
		} else if (currentItem == 3) {
			pullToRefresh = page4Refresh;
		}
		// Same last-page test as the other tabs, applied to the accumulated allOrders; for
		// example, after merging pages 1 and 2 with per_page 10 and total 20, the size matches
		// total and the result is NO_MORE.
		if ((allWrapper != null)
				&& (((allOrders != null) && (allOrders.size() == allWrapper.total))
						|| (allWrapper.total <= allWrapper.per_page)
						|| (allWrapper.current_page * allWrapper.per_page >= allWrapper.total))) {
			allLoaded = true;
			if (pullToRefresh != null) {
				pullToRefresh.refreshFinish(PullToRefreshLayout.NO_MORE);
				pullToRefresh.loadmoreFinish(PullToRefreshLayout.NO_MORE);
			}
		} else {
			if (pullToRefresh != null) {
				pullToRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
				pullToRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
			}
		}
	}

	public static void setAllLoaded(MyOrderActivity mContext, boolean allLoad) {
		mContext.allLoaded = allLoad;
	}

	public static boolean isAllLoaded(MyOrderActivity mContext) {
		return mContext.allLoaded;
	}

	public static void reloadAllOrders(MyOrderActivity mContext) {
		mContext.loadAllOrders();
	}

	// Each call starts a new task with no guard in this class, so two quick calls can run two
	// loads of the all tab at the same time.
	private void loadAllOrders() {
		new CustomAsyncTask(this, new OrderListLoadTask(this)).execute();
	}

	public static void reloadWaitToPayOrders(MyOrderActivity mContext) {
		mContext.loadWaitToPayOrders();
	}

	// Also started from onPageSelected whenever the awaiting-payment list is empty.
	private void loadWaitToPayOrders() {
		new CustomAsyncTask(this, new OrderUnpaidLoadTask(this)).execute();
	}

	public static void reloadWaitToUseOrders(MyOrderActivity mContext) {
		mContext.loadWaitToUseOrders();
	}

	private void loadWaitToUseOrders() {
		new CustomAsyncTask(this, new PaidOrderTask(this)).execute();
	}

	public static void reloadCanceledOrders(MyOrderActivity mContext) {
		mContext.loadCanceledOrders();
	}

	private void loadCanceledOrders() {
		new CustomAsyncTask(this, new CancelledOrderTask(this)).execute();
	}

	// 初始化视图
		private void initViews() {
			// The "page" and count extras are read from the launching intent, and the current user
			// is read once here; getUser returns this same reference afterwards.
			Intent intent = getIntent();
			initialPage = intent.getIntExtra("page", 0);
			currentUser = EtvKidsApp.getInstance().getCurrentUser();

			waitToUseCountView = (TextView) findViewById(R.id.wait2use_num);
			waitToPayCountView = (TextView) findViewById(R.id.wait2pay_num);

			// Creating all eight lists up front means mergeAllOrders, the empty checks in
			// onPageSelected and the adapters never meet a null list from this class.
			allData = new ArrayList<OrderActionDetail>();
			allOrders = new ArrayList<OrderActionDetail>();
			waitToPayData = new ArrayList<OrderActionDetail>();
			waitToPayOrders = new ArrayList<OrderActionDetail>();
			waitToUseData = new ArrayList<OrderActionDetail>();
			waitToUseOrders = new ArrayList<OrderActionDetail>();
			canceledData = new ArrayList<OrderActionDetail>();
			canceledOrders = new ArrayList<OrderActionDetail>();

			//滚动条所在栏
			tv_wait2use =  (TextView) findViewById(R.id.tv_wait2use);
			// Looks the view up again by the same id the injector uses.
			tv_canceled = (TextView) findViewById(R.id.tv_canceled);
			
			//显示待支付订单和待使用订单数量
			String wait2PayNum = intent.getStringExtra("tv_wait2paynum");
			// setText accepts a missing extra; the badge is only made visible for a non-empty
			// count, otherwise the layout's own visibility applies.
			waitToPayCountView.setText(wait2PayNum);
			if(Tools.isNotEmpty(wait2PayNum))
				waitToPayCountView.setVisibility(View.VISIBLE);
			String wait2UseNum = intent.getStringExtra("tv_wait2usenum");
			waitToUseCountView.setText(wait2UseNum);
			if(Tools.isNotEmpty(wait2UseNum))
				waitToUseCountView.setVisibility(View.VISIBLE);
			
			// 获取分辨率宽度
			displayMetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
			// The indicator gets a quarter of the screen width, one slot per tab; for example, a
			// 1080-pixel-wide screen gives a 270-pixel indicator.
			screenWidth = displayMetrics.widthPixels;  //得到屏幕宽度
			beaconParams = beacon.getLayoutParams() ;
			beaconParams.width = screenWidth / 4 ;
			beacon.setLayoutParams(beaconParams);

			pageViews = new ArrayList<View>();

			inflater = LayoutInflater.from(this);

			//数据的容器
			page1View = inflater.inflate(R.layout.bill_list_div, null);
			// Each inflation passes a null parent because the pager adapter attaches these views
			// itself; the four identical blocks differ only in which fields they fill.
			page1EmptyLayout = (LinearLayout) page1View
					.findViewById(R.id.emptyLayout);
			page1Ripple = (RippleView) page1View.findViewById(R.id.ripple);
			page1Refresh = (PullToRefreshLayout) page1View
					.findViewById(R.id.refresh_view);
			page1Image = (ImageView) page1View.findViewById(R.id.emptyImage);
			page1Button = (Button) page1View.findViewById(R.id.goShopping);
			page1List = (PullableListView) page1View.findViewById(R.id.BillListView);

			page2View = inflater.inflate(R.layout.bill_list_div, null);
			page2EmptyLayout = (LinearLayout) page2View
					.findViewById(R.id.emptyLayout);
			page2Ripple = (RippleView) page2View.findViewById(R.id.ripple);
			page2Refresh = (PullToRefreshLayout) page2View
					.findViewById(R.id.refresh_view);
			page2List = (PullableListView) page2View.findViewById(R.id.BillListView);
			page2Image = (ImageView) page2View.findViewById(R.id.emptyImage);
			page2Button = (Button) page2View.findViewById(R.id.goShopping);

			page3View = inflater.inflate(R.layout.bill_list_div, null);
			page3EmptyLayout = (LinearLayout) page3View
					.findViewById(R.id.emptyLayout);
			page3Ripple = (RippleView) page3View.findViewById(R.id.ripple);
			page3Refresh = (PullToRefreshLayout) page3View
					.findViewById(R.id.refresh_view);
			page3List = (PullableListView) page3View.findViewById(R.id.BillListView);
			page3Image = (ImageView) page3View.findViewById(R.id.emptyImage);
			page3Button = (Button) page3View.findViewById(R.id.goShopping);
			page4View = inflater.inflate(R.layout.bill_list_div, null);
			page4EmptyLayout = (LinearLayout) page4View
					.findViewById(R.id.emptyLayout);
			page4Ripple = (RippleView) page4View.findViewById(R.id.ripple);
			page4Refresh = (PullToRefreshLayout) page4View
					.findViewById(R.id.refresh_view);
			page4List = (PullableListView) page4View.findViewById(R.id.BillListView);
			page4Image = (ImageView) page4View.findViewById(R.id.emptyImage);
			page4Button = (Button) page4View.findViewById(R.id.goShopping);
			
			//将数据容器加入集合
			pageViews.add(page1View);
			// The order of the adds fixes the tab indices that onClick, onPageSelected and the
			// visible-page lookups rely on: 0 all, 1 awaiting payment, 2 awaiting use, 3
			// cancelled.
			pageViews.add(page2View);
			pageViews.add(page3View);
			pageViews.add(page4View);

			// Equal to the indicator width, so tab i sits at horizontal offset i × pageWidth;
			// onPageSelected relies on this.
			pageWidth = screenWidth / 4 ;
		}

	/**
	 * 为ViewPager绑定适配器（监听适配器）
	 */
	private void setupPager() {
		// The pager adapter is built from pageViews, so initViews must already have filled that
		// list.
		MyPagerAdapter mPagerAdapter = new MyPagerAdapter(pageViews);
		vpager.setAdapter(mPagerAdapter);
	}

	// 初始化相关回调
	private void initCallback() {
		// Assigns the inherited handler field to a BaseActivityHandler bound to this activity.
		handler = new BaseActivityHandler(this);
	};

	// 设置监听器
	private void setListeners() {
		// Each tab page gets its own pull-to-refresh, ripple-complete and item-click listener, and
		// each listener is built with this activity.
		vpager.setOnPageChangeListener(this);
		page1Refresh.setOnRefreshListener(new AllOrdersRefreshListener(this));
		page2Refresh.setOnRefreshListener(new WaitToPayRefreshListener(this));
		page3Refresh.setOnRefreshListener(new ThirdTabRefreshListener(this));
		page4Refresh.setOnRefreshListener(new CancelledOrdersRefreshListener(this));

		page1Ripple.setOnRippleCompleteListener(new OrderAllRefreshListener(this));
		page2Ripple.setOnRippleCompleteListener(new OrderUnpaidRefreshListener(this));
		page3Ripple.setOnRippleCompleteListener(new OrderPaidRefreshListener(this));
		page4Ripple.setOnRippleCompleteListener(new OrderCancelRefreshListener(this));

		page1List.setOnItemClickListener(new OrderAllItemClickListener(this));
		page2List.setOnItemClickListener(new OrderUnpaidItemClickListener(this));
		page3List.setOnItemClickListener(new OrderPaidItemClickListener(this));
		page4List.setOnItemClickListener(new OrderCancelledItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Header tabs, plus the select button whose behaviour depends on its label.
		switch (v.getId()) {
		case R.id.select:
			// The label holds the mode: "全选" means select all, "取消全选" means deselect all. Only
			// tabs 0 and 1 apply the mode to an adapter; on the other tabs, or before an adapter
			// exists, only the label flips.
			if(select.getText().toString().equals("全选")){
				if(currentPage == 0 && allAdapter != null){
					allAdapter.applySelectionMode(SelectionMode.SELECT_ALL) ;
					allAdapter.notifyDataSetChanged();
				}
				else if(currentPage == 1 && waitToPayAdapter != null){
					waitToPayAdapter.applySelectionMode(SelectionMode.SELECT_ALL) ;
					waitToPayAdapter.notifyDataSetChanged();
				}
				select.setText("取消全选");
			}
			else if(select.getText().toString().equals("取消全选")){
				if(currentPage == 0 & allAdapter != null){
					allAdapter.applySelectionMode(SelectionMode.DESELECT_ALL) ;
					allAdapter.notifyDataSetChanged();
				}
				else if(currentPage == 1 && waitToPayAdapter != null){
					waitToPayAdapter.applySelectionMode(SelectionMode.DESELECT_ALL) ;
					waitToPayAdapter.notifyDataSetChanged();
				}
				select.setText("全选");
			}
			break;
		case R.id.select_all:
			// Changing the pager item leads to onPageSelected, which moves the indicator and may
			// load data for the new tab.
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
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		// The indicator slides from the old tab's offset to the new one. For example, with
		// pageWidth 270, moving from tab 1 to tab 3 animates from 270 to 810. When the old and new
		// index are equal, animation stays null and the indicator does not move.
		Animation animation = null;
		switch (index) {
		case 0:
			// Offsets are absolute from the indicator's laid-out position at tab 0, which works
			// only because setFillAfter keeps it drawn at the last end point.
			if (currentPage == 1) {
				animation = new TranslateAnimation(pageWidth, 0, 0, 0);
			}
			if (currentPage == 2) {
				animation = new TranslateAnimation(pageWidth * 2, 0, 0, 0);
			}
			if (currentPage == 3) {
				animation = new TranslateAnimation(pageWidth * 3, 0, 0, 0);
			}
			tv_all.setTextColor(getResources().getColor(R.color.theme_main)); //滚动点打开时颜色
			tv_wait2pay.setTextColor(getResources().getColor(R.color.text_gray_dark)); //滚动点关闭时颜色
			tv_wait2use.setTextColor(getResources().getColor(R.color.text_gray_dark));
			tv_canceled.setTextColor(getResources().getColor(R.color.text_gray_dark));
			// The all tab is only re-rendered here and never fetched; it is loaded in onCreate and
			// through reloadAllOrders.
			refreshAllAdapter(false);
			break;
		case 1:
			if (currentPage == 0) {
				animation = new TranslateAnimation(0, pageWidth, 0, 0);
			}
			if (currentPage == 2) {
				animation = new TranslateAnimation(pageWidth * 2, pageWidth,
						0, 0);
			}
			if (currentPage == 3) {
				animation = new TranslateAnimation(pageWidth * 3, pageWidth,
						0, 0);
			}
			tv_all.setTextColor(getResources().getColor(R.color.text_gray_dark));
			tv_wait2pay.setTextColor(getResources().getColor(R.color.theme_main));
			tv_wait2use.setTextColor(getResources().getColor(R.color.text_gray_dark));
			tv_canceled.setTextColor(getResources().getColor(R.color.text_gray_dark));
			// A tab is fetched only while its list is empty, so a tab with no orders is fetched
			// again every time it is selected. Otherwise it shows what a load held while it was
			// hidden (an order cancel reloads it).
			if (waitToPayOrders == null|| waitToPayOrders.isEmpty()) {
				loadWaitToPayOrders();
			} else {
				refreshWaitToPayAdapter(false);
			}
			break;
		case 2:
			if (currentPage == 0) {
				animation = new TranslateAnimation(0, pageWidth * 2, 0, 0);
			}
			if (currentPage == 1) {
				animation = new TranslateAnimation(pageWidth, pageWidth * 2, 0,
						0);
			}
			if (currentPage == 3) {
				animation = new TranslateAnimation(pageWidth * 3, pageWidth * 2,
						0, 0);
			}
			tv_all.setTextColor(getResources().getColor(R.color.text_gray_dark));
			tv_wait2pay.setTextColor(getResources().getColor(R.color.text_gray_dark));
			tv_wait2use.setTextColor(getResources().getColor(R.color.theme_main));
			tv_canceled.setTextColor(getResources().getColor(R.color.text_gray_dark));
			// Fetches only while the list is empty; when it already has rows, selecting the tab
			// does not refresh its adapter.
			if (waitToUseOrders == null || waitToUseOrders.isEmpty()) {
				loadWaitToUseOrders();
			}
			break;
		case 3:
			if (currentPage == 0) {
				animation = new TranslateAnimation(0, pageWidth * 3, 0, 0);
			}
			if (currentPage == 1) {
				animation = new TranslateAnimation(pageWidth, pageWidth * 3, 0,
						0);
			}
			if (currentPage == 2) {
				animation = new TranslateAnimation(pageWidth * 2, pageWidth * 3,
						0, 0);
			}
			tv_all.setTextColor(getResources().getColor(R.color.text_gray_dark));
			tv_wait2pay.setTextColor(getResources().getColor(R.color.text_gray_dark));
			tv_wait2use.setTextColor(getResources().getColor(R.color.text_gray_dark));
			tv_canceled.setTextColor(getResources().getColor(R.color.theme_main));
			// Same rule as the awaiting-payment tab: fetch when empty, otherwise re-render what is
			// already held.
			if (canceledOrders == null || canceledOrders.isEmpty()) {
				loadCanceledOrders();
			} else {
				refreshCanceledAdapter(false);
			}
			break;
		}
		// Updated only after the switch, because every case needs the previous index to pick its
		// start offset.
		currentPage = index;
		if (animation != null) {
			// 200 ms slide; setFillAfter keeps the indicator where it ends, since a
			// TranslateAnimation moves only its drawing, not its layout.
			animation.setFillAfter(true);
			animation.setDuration(200);
			beacon.startAnimation(animation);
		}
	
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onOrderNoClick(String orderNo) {
		// An order-number click from any tab's adapter runs an OrderCancelTask with that number,
		// through the same CustomAsyncTask wrapper as the loads.
		new CustomAsyncTask(this, new OrderCancelTask(this, orderNo)).execute();
	}

	@Override
	public void onPayClick(OrderActionDetail order) {
		// Passes the order and its payment fields to SubmitOrderActivity; total and product count
		// go as strings through concatenation, and orderType is always "ticket". The category
		// comes from the merchant when Tools.isNotEmpty accepts it, otherwise from the activity's
		// product, and is left out when neither passes.
		Intent intent = new Intent();
		intent.putExtra("OrderActionDetail", order);
		intent.putExtra("totalprice", order.total + "");
		intent.putExtra("productid", order.product_id);
		intent.putExtra("totalNum", order.product_count + "");
		intent.putExtra("orderType", "ticket");
		if (Tools.isNotEmpty(order.merchant)) {
			intent.putExtra("category", order.merchant.merchant_category);
		} else if (Tools.isNotEmpty(order.activity)) {
			intent.putExtra("category", order.activity.product.category);
		}
		intent.putExtra("setorderinfo", order.info);
		intent.setClass(this, SubmitOrderActivity.class);
		startActivity(intent);
	}

}
