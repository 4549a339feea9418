/*
 * Hosts a two-page pager: page 0 is a pull-to-refresh grid of merchant tickets with district and
 * category filter lists, and page 1 is a pull-to-refresh list of activities. The helper classes in
 * the unnamed package each receive this fragment and reach its private state through the static
 * accessor pairs. onActivityCreated posts a TabDataLoadRunnable after one second. initViews must
 * run before setupPager and setupListeners, because they use the pages and views it inflates.
 * initViews also reads the first entries of districtItems and categoryItems, which parseDistricts
 * and parseCategories fill. updateTicketView and updateActionView refresh each page and decide
 * from the list wrapper's paging fields whether more pages remain.
 */
package com.galdedex.kids.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.adapter.MyPagerAdapter;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.EActivityListWrapper;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantDistrictChildItem;
import com.galdedex.kids.model.MerchantDistrictItem;
import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.model.MerchantTicketListWrapper;
import com.galdedex.kids.parse.JsonSerializer;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;
import com.galdedex.kids.pulltorefresh.PullableGridView;
import com.galdedex.kids.pulltorefresh.PullableListView;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.LePreference;
import com.galdedex.kids.util.Tools;
import com.andexert.library.RippleView;
import com.galdedex.kids.widget.MyViewPager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.JingCaiActivityItemClickListener;
import unnamed.ActivityDetailAdapter;
import unnamed.JingCaiActivityListLoader;
import unnamed.MerchantRefreshListener;
import unnamed.JingCaiDistrictChildClickListener;
import unnamed.JingCaiDistrictItemClickListener;
import unnamed.JingCaiCategoryItemClickListener;
import unnamed.EventLogger;
import unnamed.FilterToggleClickListener;
import unnamed.FirstPageRippleListener;
import unnamed.FirstTabClickListener;
import unnamed.MerchantDistrictAdapter;
import unnamed.MerchantDistrictChildAdapter;
import unnamed.MerchantItemClickListener;
import unnamed.MerchantListLoadTask;
import unnamed.MerchantTicketAdapter;
import unnamed.ReloadRippleListener;
import unnamed.SecondTabClickListener;
import unnamed.JingCaiCategoryChildClickListener;
import unnamed.TabDataLoadRunnable;
import unnamed.TicketListLoadTask;
import unnamed.ActionListRefreshListener;

public class TabJingCaiFragment extends BaseFragment implements OnPageChangeListener, OnClickListener {

	private static final String TAG = TabJingCaiFragment.class.getSimpleName();
	/**
	 * Injected by droidparts from the view that createView returns, so it stays null until
	 * onCreateView has run.
	 */
	@InjectView(id = R.id.vpager)
	private MyViewPager vpager;

	/**
	 * createView also looks these buttons up itself, because injection only happens after
	 * createView returns.
	 */
	@InjectView(id = R.id.btn_ticket, click = true)
	private Button btn_ticket;
	@InjectView(id = R.id.btn_action, click = true)
	private Button btn_action;

	/**
	 * The two pager pages, inflated in initViews and added to pages in the order tickets first,
	 * then activities.
	 */
	private View ticketView;
	private View actionView;
	private LayoutInflater inflater;
	private List<View> pages;
	/**
	 * Holds the last position passed to onPageSelected.
	 */
	private int currentPage = 0;
	/**
	 * loadFilteredTickets clears this list in place instead of replacing it.
	 */
	private ArrayList<MerchantTicketDetail> ticketDetails;
	private ArrayList<MerchantTicketDetail> selectedTickets;
	private ArrayList<EActivityDetail> actionDetails;
	/**
	 * Paging metadata (total, per_page, current_page) set through the static setters. The update
	 * methods treat a null wrapper as a finished list.
	 */
	private EActivityListWrapper actionListWrapper;
	private MerchantTicketListWrapper ticketListWrapper;
	/**
	 * Plain unsynchronized flags, read and written through the setTicketLoading/isTicketLoading
	 * and setActionLoading/isActionLoading pairs.
	 */
	private boolean ticketLoading = false;
	private boolean actionLoading = false;
	private MerchantTicketAdapter ticketAdapter;
	private ActivityDetailAdapter actionAdapter;
	private PullableGridView ticketGrid;
	private PullableListView actionList;
	private RippleView ticketRipple;
	private RippleView actionRipple;
	private Button ticketEmptyButton;
	private Button actionEmptyButton;
	private ImageView actionEmptyIcon;
	private PullToRefreshLayout ticketRefresh;
	private PullToRefreshLayout actionRefresh;
	private LinearLayout actionEmptyLayout;
	/**
	 * The update methods only ever set these to true. Turning them back to false is left to
	 * setTicketsFinished and setActionsFinished.
	 */
	private boolean ticketsFinished;
	private boolean actionsFinished;
	/**
	 * This is the list the activity adapter wraps. actionDetails is a separate list that
	 * setActionDetails replaces.
	 */
	private ArrayList<EActivityDetail> actionItems;
	/**
	 * Top-level filter entries. The parse methods put a default entry at index 0, and initViews
	 * selects it.
	 */
	private ArrayList<MerchantDistrictItem> districtItems;
	private ArrayList<MerchantDistrictItem> categoryItems;
	private MerchantDistrictAdapter districtAdapter = null;
	/**
	 * The child adapters are replaced with new instances each time updateDistrictChildren or
	 * updateCategoryChildren gets a non-null list.
	 */
	private MerchantDistrictChildAdapter districtChildAdapter = null;
	private MerchantDistrictAdapter categoryAdapter = null;
	private MerchantDistrictChildAdapter categoryChildAdapter = null;
	private LinearLayout districtPanel;
	private TextView districtText;
	private LinearLayout categoryPanel;
	private ListView districtList, districtChildList;
	private TextView categoryText;
	private ListView categoryList, categoryChildList;
	private LeUser currentUser;
	/**
	 * Page counters that start at 1 and change only through setTicketPage and setActionPage.
	 */
	private int ticketPage = 1;
	private int actionPage = 1;
	/**
	 * Set to the default labels in createView and replaced through setDistrictFilter and
	 * setCategoryFilter.
	 */
	private String districtFilter;
	private String categoryFilter;
	public boolean ticketListRefresh = false;
	public boolean activityRefresh = false;
	/**
	 * Bound to the Looper of the thread that constructs the fragment. It carries the delayed data
	 * load and is nulled in onDestroy.
	 */
	private Handler handler = new Handler();

	/**
	 * Each static accessor takes the fragment as an explicit argument and reads or writes one
	 * private field directly.
	 */
	public static MyViewPager getViewPager(TabJingCaiFragment fragment) {
		return fragment.vpager;
	}

	/**
	 * The framework needs this public no-argument constructor to recreate the fragment.
	 */
	public TabJingCaiFragment() {
	};

	public TabJingCaiFragment(BaseActivity context) {
	};

	// Accessors used by the listeners and loader tasks.
	public static PullToRefreshLayout getTicketRefresh(TabJingCaiFragment fragment) {
		return fragment.ticketRefresh;
	}

	public static PullToRefreshLayout getActionRefresh(TabJingCaiFragment fragment) {
		return fragment.actionRefresh;
	}

	public static LinearLayout getDistrictPanel(TabJingCaiFragment fragment) {
		return fragment.districtPanel;
	}

	public static LinearLayout getCategoryPanel(TabJingCaiFragment fragment) {
		return fragment.categoryPanel;
	}

	public static TextView getDistrictText(TabJingCaiFragment fragment) {
		return fragment.districtText;
	}

	public static TextView getCategoryText(TabJingCaiFragment fragment) {
		return fragment.categoryText;
	}

	public static void setTicketLoading(TabJingCaiFragment fragment, boolean loading) {
		fragment.ticketLoading = loading;
	}

	public static boolean isTicketLoading(TabJingCaiFragment fragment) {
		return fragment.ticketLoading;
	}

	public static void setActionLoading(TabJingCaiFragment fragment, boolean loading) {
		fragment.actionLoading = loading;
	}

	public static boolean isActionLoading(TabJingCaiFragment fragment) {
		return fragment.actionLoading;
	}

	public static MerchantDistrictAdapter getDistrictAdapter(TabJingCaiFragment fragment) {
		return fragment.districtAdapter;
	}

	public static MerchantDistrictChildAdapter getDistrictChildAdapter(TabJingCaiFragment fragment) {
		return fragment.districtChildAdapter;
	}

	public static MerchantDistrictAdapter getCategoryAdapter(TabJingCaiFragment fragment) {
		return fragment.categoryAdapter;
	}

	public static MerchantDistrictChildAdapter getCategoryChildAdapter(TabJingCaiFragment fragment) {
		return fragment.categoryChildAdapter;
	}

	public static void setTicketListWrapper(TabJingCaiFragment fragment, MerchantTicketListWrapper wrapper) {
		fragment.ticketListWrapper = wrapper;
	}

	public static MerchantTicketListWrapper getTicketListWrapper(TabJingCaiFragment fragment) {
		return fragment.ticketListWrapper;
	}

	public static void setActionListWrapper(TabJingCaiFragment fragment, EActivityListWrapper wrapper) {
		fragment.actionListWrapper = wrapper;
	}

	public static EActivityListWrapper getActionListWrapper(TabJingCaiFragment fragment) {
		return fragment.actionListWrapper;
	}

	public static void setSelectedTickets(TabJingCaiFragment fragment, ArrayList<MerchantTicketDetail> list) {
		fragment.selectedTickets = list;
	}

	public static ArrayList<MerchantTicketDetail> getSelectedTickets(TabJingCaiFragment fragment) {
		return fragment.selectedTickets;
	}

	public static ArrayList<MerchantTicketDetail> getTicketDetails(TabJingCaiFragment fragment) {
		return fragment.ticketDetails;
	}

	public static void setActionDetails(TabJingCaiFragment fragment, ArrayList<EActivityDetail> list) {
		fragment.actionDetails = list;
	}

	public static ArrayList<EActivityDetail> getActionDetails(TabJingCaiFragment fragment) {
		return fragment.actionDetails;
	}

	public static ArrayList<EActivityDetail> getActionItems(TabJingCaiFragment fragment) {
		return fragment.actionItems;
	}

	public static ArrayList<MerchantDistrictItem> getDistrictItems(TabJingCaiFragment fragment) {
		return fragment.districtItems;
	}

	public static void setDistrictItems(TabJingCaiFragment fragment, ArrayList<MerchantDistrictItem> list) {
		fragment.districtItems = list;
	}

	public static void setCategoryItems(TabJingCaiFragment fragment, ArrayList<MerchantDistrictItem> list) {
		fragment.categoryItems = list;
	}

	public static ArrayList<MerchantDistrictItem> getCategoryItems(TabJingCaiFragment fragment) {
		return fragment.categoryItems;
	}

	public static void setTicketPage(TabJingCaiFragment fragment, int page) {
		fragment.ticketPage = page;
	}

	public static int getTicketPage(TabJingCaiFragment fragment) {
		return fragment.ticketPage;
	}

	public static void setActionPage(TabJingCaiFragment fragment, int page) {
		fragment.actionPage = page;
	}

	public static int getActionPage(TabJingCaiFragment fragment) {
		return fragment.actionPage;
	}

	public static void setDistrictFilter(TabJingCaiFragment fragment, String filter) {
		fragment.districtFilter = filter;
	}

	public static void setCategoryFilter(TabJingCaiFragment fragment, String filter) {
		fragment.categoryFilter = filter;
	}

	public static String getDistrictFilter(TabJingCaiFragment fragment) {
		return fragment.districtFilter;
	}

	public static String getCategoryFilter(TabJingCaiFragment fragment) {
		return fragment.categoryFilter;
	}

	/**
	 * Static entry point so the helper classes can trigger the private update. Like the method it
	 * forwards to, it must be called on the UI thread.
	 */
	public static void updateTicketView(TabJingCaiFragment fragment, boolean empty) {
		fragment.updateTicketView(empty);
	}

	/**
	 * The adapter is created only on the first call and just notified after that. This must run on
	 * the UI thread. Before any page has loaded (the first load failed) the list counts as finished.
	 */
	private void updateTicketView(boolean empty) {
		// If ticketDetails is null, the adapter is built over a new empty list instead.
		if (ticketAdapter == null) {
			if (ticketDetails == null)
				ticketAdapter = new MerchantTicketAdapter(getActivity(), new ArrayList<MerchantTicketDetail>());
			else
				ticketAdapter = new MerchantTicketAdapter(getActivity(), ticketDetails);
			// The grid gets an adapter only once. Later calls just notify the existing adapter.
			ticketGrid.setAdapter(ticketAdapter);
		} else
			ticketAdapter.notifyDataSetChanged();

		// && binds tighter than ||, so the ticketDetails check guards only the size test. Loading
		// counts as finished if no page has loaded, if every item is in, if everything fits on one
		// page, or if the pages fetched cover the total. For example, total 25 and per_page 10
		// gives finished at current_page 3 (30 >= 25), but not at page 2 (20 < 25) unless 25 items
		// are already held.
		if (ticketListWrapper == null || ticketDetails != null && ticketDetails.size() == ticketListWrapper.total || ticketListWrapper.total <= ticketListWrapper.per_page || ticketListWrapper.current_page * ticketListWrapper.per_page >= ticketListWrapper.total) {
			ticketsFinished = true;
			// NO_MORE is passed to both calls once loading is finished, and SUCCEED otherwise.
			ticketRefresh.refreshFinish(PullToRefreshLayout.NO_MORE);
			ticketRefresh.loadmoreFinish(PullToRefreshLayout.NO_MORE);
		} else {
			ticketRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			ticketRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
		// Items hide the retry button; when empty is false and the adapter has no items, the
		// button keeps whatever visibility it had before.
		if (empty)
			ticketEmptyButton.setVisibility(View.VISIBLE);
		else if (ticketAdapter.getCount() != 0)
			ticketEmptyButton.setVisibility(View.GONE);
	}

	/**
	 * Static entry point for the private updateActionView. It must also run on the UI thread.
	 */
	public static void updateActionView(TabJingCaiFragment fragment, boolean empty) {
		fragment.updateActionView(empty);
	}

	/**
	 * The adapter wraps actionItems itself, so notifyDataSetChanged shows any changes made to that
	 * list. Before any page has loaded (the first load failed) the list counts as finished.
	 */
	private void updateActionView(boolean empty) {
		if (actionAdapter == null) {
			actionAdapter = new ActivityDetailAdapter(activity, actionItems);
			actionList.setAdapter(actionAdapter);
		} else
			actionAdapter.notifyDataSetChanged();

		// Uses the same finish test as the ticket page. For example, total 8 and per_page 10
		// finishes at once through the total <= per_page clause, whatever current_page is.
		if (actionListWrapper == null || actionItems != null && actionItems.size() == actionListWrapper.total || actionListWrapper.total <= actionListWrapper.per_page || actionListWrapper.current_page * actionListWrapper.per_page >= actionListWrapper.total) {
			actionsFinished = true;
			actionRefresh.refreshFinish(PullToRefreshLayout.NO_MORE);
			actionRefresh.loadmoreFinish(PullToRefreshLayout.NO_MORE);
		} else {
			actionRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
			actionRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
		// There are three states. The empty flag shows the layout with its retry button. No items
		// shows the layout without the button. Otherwise the layout is hidden. The icon is set
		// again each time the layout is shown.
		if (empty) {
			actionEmptyLayout.setVisibility(View.VISIBLE);
			actionEmptyButton.setVisibility(View.VISIBLE);
			actionEmptyIcon.setBackgroundResource(R.drawable.icon_empty_activity);
		} else if (actionAdapter.getCount() == 0) {
			actionEmptyLayout.setVisibility(View.VISIBLE);
			actionEmptyButton.setVisibility(View.GONE);
			actionEmptyIcon.setBackgroundResource(R.drawable.icon_empty_activity);
		} else
			actionEmptyLayout.setVisibility(View.GONE);
	}

	/**
	 * Runs TicketListLoadTask through CustomAsyncTask. The task holds this fragment and works on
	 * its state through the static accessors.
	 */
	public static void loadTickets(TabJingCaiFragment fragment) {
		fragment.loadTickets();
	}

	private void loadTickets() {
		new CustomAsyncTask(getActivity(), new TicketListLoadTask(this)).execute();
	}

	public static void loadFilteredTickets(TabJingCaiFragment fragment, String district, String category, String position, String userID) {
		fragment.loadFilteredTickets(district, category, position, userID);
	}

	/**
	 * Empties the current items before the filtered fetch starts. MerchantListLoadTask receives
	 * category before district, the reverse of this method's parameter order.
	 */
	private void loadFilteredTickets(String district, String category, String position, String userID) {
		if (ticketDetails != null && !ticketDetails.isEmpty())
			ticketDetails.clear();
		new CustomAsyncTask(getActivity(), new MerchantListLoadTask(this, category, district, position, userID)).execute();
	}

	public static void loadActions(TabJingCaiFragment fragment) {
		fragment.loadActions();
	}

	/**
	 * Starts JingCaiActivityListLoader through CustomAsyncTask with this fragment, the same way
	 * loadTickets works.
	 */
	private void loadActions() {
		new CustomAsyncTask(getActivity(), new JingCaiActivityListLoader(this)).execute();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// currentUser is read again from the app singleton each time the page becomes visible, so
		// it matches the user current at that moment.
		if (isVisibleToUser) {
			currentUser = EtvKidsApp.getInstance().getCurrentUser();
		}
	}

	public static void initViews(TabJingCaiFragment fragment) {
		fragment.initViews();
	}

	/**
	 * Requires getActivity to be non-null. Also requires districtItems and categoryItems to be
	 * non-null with at least one entry each, because it reads get(0) of both. An empty list throws
	 * IndexOutOfBoundsException. The pages are inflated with a null parent, so the layout_
	 * attributes on their root views are not applied.
	 */
	@SuppressLint("InflateParams")
	private void initViews() {
		currentUser = EtvKidsApp.getInstance().getCurrentUser();
		// Fresh lists are created on every call, so calling initViews again drops any items loaded
		// before.
		selectedTickets = new ArrayList<MerchantTicketDetail>();
		actionDetails = new ArrayList<EActivityDetail>();
		ticketDetails = new ArrayList<MerchantTicketDetail>();
		actionItems = new ArrayList<EActivityDetail>();
		pages = new ArrayList<View>();
		inflater = LayoutInflater.from(getActivity());

		ticketView = inflater.inflate(R.layout.fragment_merchant, null);
		ticketRipple = (RippleView) ticketView.findViewById(R.id.merchant_ripple);
		ticketRefresh = (PullToRefreshLayout) ticketView.findViewById(R.id.pullLayout);
		ticketEmptyButton = (Button) ticketView.findViewById(R.id.merchant_empty);
		ticketGrid = (PullableGridView) ticketView.findViewById(R.id.content_view);
		
		districtText = (TextView) ticketView.findViewById(R.id.district_text);
		categoryText = (TextView) ticketView.findViewById(R.id.category_text);
		districtPanel = (LinearLayout) ticketView.findViewById(R.id.district_panel);
		districtList = (ListView) ticketView.findViewById(R.id.district_list);
		districtChildList = (ListView) ticketView.findViewById(R.id.district_child_list);
		categoryPanel = (LinearLayout) ticketView.findViewById(R.id.category_panel);
		categoryList = (ListView) ticketView.findViewById(R.id.category_list);
		categoryChildList = (ListView) ticketView.findViewById(R.id.category_child_list);

		// One listener instance serves both filter labels.
		FilterToggleClickListener toggleListener = new FilterToggleClickListener(this);
		districtText.setOnClickListener(toggleListener);
		categoryText.setOnClickListener(toggleListener);

		districtAdapter = new MerchantDistrictAdapter(getActivity(), districtItems, R.layout.merchant_district_item, false);
		// Position 0 is the default entry that the parse methods insert, so the default filter
		// starts highlighted.
		districtAdapter.setSelectedPosition(0);

		categoryAdapter = new MerchantDistrictAdapter(getActivity(), categoryItems, R.layout.merchant_district_item, true);
		categoryAdapter.setSelectedPosition(0);

		districtList.setAdapter(districtAdapter);
		// Each child list is filled from entry 0's children. If that children list is null, the
		// child list gets no adapter here.
		updateDistrictChildren(districtItems.get(0).children);
		categoryList.setAdapter(categoryAdapter);
		updateCategoryChildren(categoryItems.get(0).children);

		// Each of the four item listeners holds this fragment and changes filter state through the
		// static accessors.
		JingCaiDistrictItemClickListener districtListener = new JingCaiDistrictItemClickListener(this);
		JingCaiDistrictChildClickListener subDistrictListener = new JingCaiDistrictChildClickListener(this);
		JingCaiCategoryItemClickListener categoryListener = new JingCaiCategoryItemClickListener(this);
		JingCaiCategoryChildClickListener subCategoryListener = new JingCaiCategoryChildClickListener(this);
		districtList.setOnItemClickListener(districtListener);
		districtChildList.setOnItemClickListener(subDistrictListener);
		categoryList.setOnItemClickListener(categoryListener);
		categoryChildList.setOnItemClickListener(subCategoryListener);

		actionView = inflater.inflate(R.layout.fragment_activity, null);
		actionEmptyLayout = (LinearLayout) actionView.findViewById(R.id.activity_empty_layout);
		// Both pages look up the same ids (merchant_ripple, pullLayout, content_view,
		// merchant_empty), but each inside its own inflated tree, so the lookups stay separate.
		actionRipple = (RippleView) actionView.findViewById(R.id.merchant_ripple);
		actionRefresh = (PullToRefreshLayout) actionView.findViewById(R.id.pullLayout);
		actionList = (PullableListView) actionView.findViewById(R.id.content_view);
		actionEmptyIcon = (ImageView) actionView.findViewById(R.id.empty_activity_icon);
		actionEmptyButton = (Button) actionView.findViewById(R.id.merchant_empty);

		// This order fixes the pager indices used by onClick and onPageSelected: 0 is tickets, 1
		// is activities.
		pages.add(ticketView);
		pages.add(actionView);
	}

	public static void setupPager(TabJingCaiFragment fragment) {
		fragment.setupPager();
	}

	/**
	 * Needs vpager from injection and pages from initViews. Page 0 is selected explicitly.
	 */
	private void setupPager() {
		vpager.setAdapter(new MyPagerAdapter(pages));
		vpager.setCurrentItem(0);
	}

	public static void setTicketsFinished(TabJingCaiFragment fragment, boolean finished) {
		fragment.ticketsFinished = finished;
	}

	public static void setActionsFinished(TabJingCaiFragment fragment, boolean finished) {
		fragment.actionsFinished = finished;
	}

	public static boolean isTicketsFinished(TabJingCaiFragment fragment) {
		return fragment.ticketsFinished;
	}

	public static boolean isActionsFinished(TabJingCaiFragment fragment) {
		return fragment.actionsFinished;
	}

	public static void setupListeners(TabJingCaiFragment fragment) {
		fragment.setupListeners();
	}

	/**
	 * Needs every view that initViews assigns. Registering the fragment as page-change listener is
	 * what lets onPageSelected restyle the tab buttons when the user swipes.
	 */
	private void setupListeners() {
		vpager.setOnPageChangeListener(this);
		ticketRefresh.setOnRefreshListener(new MerchantRefreshListener(this));
		actionRefresh.setOnRefreshListener(new ActionListRefreshListener(this));
		ticketRipple.setOnRippleCompleteListener(new FirstPageRippleListener(this));
		actionRipple.setOnRippleCompleteListener(new ReloadRippleListener(this));
		ticketGrid.setOnItemClickListener(new MerchantItemClickListener(this));
		actionList.setOnItemClickListener(new JingCaiActivityItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		// Four ids map to two pages: btn_ticket and btn_paihang go to page 0, and btn_action and
		// btn_jincha go to page 1.
		switch (v.getId()) {
		case R.id.btn_ticket:
			vpager.setCurrentItem(0);
			break;
		case R.id.btn_action:
			vpager.setCurrentItem(1);
			break;
		case R.id.btn_paihang:
			vpager.setCurrentItem(0);
			break;
		case R.id.btn_jincha:
			vpager.setCurrentItem(1);
			break;
		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	/**
	 * The selected page's button gets red text and the pressed background, and the other button
	 * gets the unpressed look. Positions other than 0 and 1 change no styles but are still stored
	 * in currentPage.
	 */
	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			btn_ticket.setTextColor(getResources().getColor(R.color.color_red));
			btn_action.setTextColor(getResources().getColor(R.color.my_order_font));
			btn_ticket.setBackgroundResource(R.drawable.btn_left_press);
			btn_action.setBackgroundResource(R.drawable.btn_right_unpress);
			break;
		case 1:
			btn_ticket.setTextColor(getResources().getColor(R.color.my_order_font));
			btn_action.setTextColor(getResources().getColor(R.color.color_red));
			btn_ticket.setBackgroundResource(R.drawable.btn_left_unpress);
			btn_action.setBackgroundResource(R.drawable.btn_right_press);
			break;
		default:
			break;
		}

		currentPage = position;
	}

	@Override
	public void onDestroy() {
		// Removing all callbacks cancels the delayed data load if the fragment is destroyed within
		// a second of onActivityCreated. Once handler is nulled, nothing may post to it.
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}
	
	@Override
	public View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		View mView = LayoutInflater.from(activity).inflate(R.layout.fragment_jincai, container, false);

		btn_ticket = (Button) mView.findViewById(R.id.btn_ticket);
		btn_action = (Button) mView.findViewById(R.id.btn_action);

		btn_ticket.setOnClickListener(new FirstTabClickListener(this));
		btn_action.setOnClickListener(new SecondTabClickListener(this));

		// These defaults are set on every view creation, so recreating the view resets any filter
		// chosen earlier. The same literals name the default entries that the parse methods
		// insert.
		districtFilter = "全市范围";
		categoryFilter = "全部类别";
		return mView;
	}

	public static void updateDistrictChildren(TabJingCaiFragment fragment, List<MerchantDistrictChildItem> datas) {
		fragment.updateDistrictChildren(datas);
	}

	/**
	 * A new adapter is built for each list instead of swapping the data. A null list leaves the
	 * previous adapter and its items in place.
	 */
	private void updateDistrictChildren(List<MerchantDistrictChildItem> datas) {
		if (datas != null) {
			districtChildAdapter = new MerchantDistrictChildAdapter(getActivity(), datas, R.layout.merchant_district_child_item);
			districtChildList.setAdapter(districtChildAdapter);
			districtChildAdapter.notifyDataSetChanged();
		}
	}

	public static void updateCategoryChildren(TabJingCaiFragment fragment, List<MerchantDistrictChildItem> datas) {
		fragment.updateCategoryChildren(datas);
	}

	private void updateCategoryChildren(List<MerchantDistrictChildItem> datas) {
		if (datas != null) {
			categoryChildAdapter = new MerchantDistrictChildAdapter(getActivity(), datas, R.layout.merchant_district_child_item);
			categoryChildList.setAdapter(categoryChildAdapter);
			categoryChildAdapter.notifyDataSetChanged();
		}
	}

	public static void parseCategories(TabJingCaiFragment fragment, String resp) {
		fragment.parseCategories(resp);
	}

	/**
	 * Parses a JSON object whose keys are category names and whose values deserialize to
	 * MerchantDistrictItem; the key overwrites the item's name. Entries with an empty key or an
	 * empty value are skipped. Items are appended to the existing categoryItems, so it must be
	 * non-null, and earlier entries are not cleared. For example, keys A and B give [default, A,
	 * B] in the order json.keys() returns them.
	 */
	private void parseCategories(String resp) {
		// An empty response replaces the list with an empty one. In that case there is no default
		// entry and the app-level loaded flag is not set.
		if (Tools.isEmpty(resp))
			categoryItems = new ArrayList<MerchantDistrictItem>();
		else {
			try {
				JSONObject json = new JSONObject(resp);
				@SuppressWarnings("unchecked")
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					if (Tools.isNotEmpty(key)) {
						JSONObject children = json.getJSONObject(key);
						if (Tools.isNotEmpty(children)) {
							MerchantDistrictItem item = JsonSerializer.getInstance().deserialize(children.toString(), MerchantDistrictItem.class);
							item.name = key;
							categoryItems.add(item);
						}
					}
				}
				// The default entry is added last at index 0, so it leads the list and has one
				// child carrying the same label.
				MerchantDistrictItem item = new MerchantDistrictItem();
				item.name = "全部类别";
				item.children = new ArrayList<MerchantDistrictChildItem>();
				MerchantDistrictChildItem child = new MerchantDistrictChildItem();
				child.name = "全部类别";
				item.children.add(child);
				categoryItems.add(0, item);
				// Only a fully parsed response is saved to preferences and pushed to the app
				// singleton.
				LePreference.getInstanceWithAppContext().save("mMerchantCategoryItemList", resp);
				EtvKidsApp.getInstance().setCategoryItems(categoryItems);
				EtvKidsApp.getInstance().categoriesLoaded = true;

			} catch (JSONException e) {
				// On a parse error the loaded flag is still set, but neither the cache nor the
				// app-level list is updated. Entries added before the error stay in categoryItems
				// without the default entry.
				EtvKidsApp.getInstance().categoriesLoaded = true;
				e.printStackTrace();
			}

		}
	}

	public static void parseDistricts(TabJingCaiFragment fragment, String resp) {
		fragment.parseDistricts(resp);
	}

	/**
	 * Follows the same steps as parseCategories for districts, with the district default label and
	 * the district preference key. It likewise requires a non-null districtItems when the response
	 * is not empty.
	 */
	private void parseDistricts(String resp) {
		if (Tools.isEmpty(resp))
			districtItems = new ArrayList<MerchantDistrictItem>();
		else {
			try {
				JSONObject json = new JSONObject(resp);
				@SuppressWarnings("unchecked")
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					if (Tools.isNotEmpty(key)) {
						JSONObject children = json.getJSONObject(key);
						if (Tools.isNotEmpty(children)) {
							MerchantDistrictItem item = JsonSerializer.getInstance().deserialize(children.toString(), MerchantDistrictItem.class);
							item.name = key;
							districtItems.add(item);
						}
					}
				}
				MerchantDistrictItem item = new MerchantDistrictItem();
				item.name = "全市范围";
				item.children = new ArrayList<MerchantDistrictChildItem>();
				MerchantDistrictChildItem child = new MerchantDistrictChildItem();
				child.name = "全市范围";
				item.children.add(child);
				districtItems.add(0, item);
				EtvKidsApp.getInstance().setDistrictItems(districtItems);
				LePreference.getInstanceWithAppContext().save("mMerchantDistrictItemList", resp);
				EtvKidsApp.getInstance().districtsLoaded = true;

			} catch (JSONException e) {
				EtvKidsApp.getInstance().districtsLoaded = true;
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first data load is deferred by 1000 ms on the handler, and onDestroy cancels it if
		// it is still pending.
		handler.postDelayed(new TabDataLoadRunnable(this), 1000);
	}
	@Override
	public void onResume() {
		super.onResume();
		// onPageStart here and onPageEnd in onPause are paired, both keyed by this class's simple
		// name.
		EventLogger.onPageStart(TAG);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		EventLogger.onPageEnd(TAG);
	}

	/**
	 * Visibility flags for the two filter dropdowns, read and written through the accessors below.
	 */
	private boolean districtListShown;
	private boolean categoryListShown;
	public static boolean isDistrictListShown(TabJingCaiFragment fragment) { return fragment.districtListShown; }
	public static void setDistrictListShown(TabJingCaiFragment fragment, boolean shown) { fragment.districtListShown = shown; }
	public static boolean isCategoryListShown(TabJingCaiFragment fragment) { return fragment.categoryListShown; }
	public static void setCategoryListShown(TabJingCaiFragment fragment, boolean shown) { fragment.categoryListShown = shown; }
}
