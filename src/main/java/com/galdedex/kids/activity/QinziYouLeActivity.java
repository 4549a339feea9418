/*
 * Lists merchant tickets in a pull-to-refresh grid, filtered through a district panel and a
 * category panel that each pair a parent list with a child list. onCreate sets the title from the
 * intent and takes the district and category lists from the app object, restoring them or falling
 * back to empty lists. It then binds the views and sends the first request through CustomAsyncTask
 * and QinziYouLeTicketLoadTask. Static accessors expose private fields and methods to the listener
 * and task classes that are handed this activity. triggerRender runs renderTickets, which updates
 * the adapter, the refresh indicators and the empty panel. Pull-to-refresh resets page to 1,
 * load-more advances it until lastPage is set, and the back key closes an open panel before it
 * leaves the screen.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.HotSearchKey;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantDistrictChildItem;
import com.galdedex.kids.model.MerchantDistrictItem;
import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.model.MerchantTicketListWrapper;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;
import com.galdedex.kids.pulltorefresh.PullableGridView;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.andexert.library.RippleView;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.BaseActivityHandler;
import unnamed.QinziYouLeTicketLoadTask;
import unnamed.DropdownToggleListener;
import unnamed.DistrictItemClickListener;
import unnamed.CategoryItemClickListener;
import unnamed.DistrictChildClickListener;
import unnamed.CategoryChildClickListener;
import unnamed.MerchantDistrictAdapter;
import unnamed.MerchantDistrictChildAdapter;
import unnamed.MerchantTicketAdapter;

/**
 * 亲子游乐
 */

public class QinziYouLeActivity extends BaseActivity implements AdapterView.OnItemClickListener, PullToRefreshLayout.OnRefreshListener {

    /**
     * The main grid view
     */
    private PullableGridView gridView;
    /**
     * Views for refreshing and drag-load
     */
    private PullToRefreshLayout refreshLayout;

    /**
     * 下拉加载的界面
     */
    @InjectView(id = R.id.refresh_view)
    private PullToRefreshLayout pullToRefreshLayout;

    /**
     * The panel for empty views
     */
    private LinearLayout emptyPanel;
    /**
     * The panel for the touchable '重新加载' text
     */
    private RippleView rippleView;
    /**
     * Ticket lists
     */
    private ArrayList<MerchantTicketDetail> tickets, allTickets;
    private HotSearchKey hotSearchKey = null;

    /* View fields for the tabs     */
    private ListView districtListView, districtChildView, categoryListView, categoryChildView;
    private LinearLayout categoryPanel, districtPanel;
    private TextView districtLabel, categoryLabel;

    /**
     * onRefresh resets this to 1 and onLoadMore increases it. requestTickets is always given empty
     * paging strings, so outside code can read the page only through getPage.
     */
    private int page = 1;
    /**
     * The current selected index here
     */
    private int selectedTab = 0;

    /**
     * The data for the adapter
     */
    private ArrayList<MerchantDistrictItem> districts, categories;
    /**
     * Created in bindFilterViews over the districts and categories lists, with position 0 selected
     * in each.
     */
    private MerchantDistrictAdapter districtAdapter = null, categoryAdapter = null;
    private MerchantDistrictChildAdapter districtChildAdapter = null, categoryChildAdapter = null;
    /**
     * Shown only when renderTickets is called with failed set to true.
     */
    private Button retryButton;

    /**
     * Options text for rigth and left sections
     */
    private String areaFilter = "全市范围", categoryFilter = "全部类别";
    /**
     * Adapter
     */
    private MerchantTicketAdapter ticketAdapter;
    /**
     * Title passed in the intent
     */
    private String title;

    /**
     * Returns the injected layout for R.id.refresh_view, the same id that bindRefreshViews looks
     * up for refreshLayout.
     */
    public static PullToRefreshLayout getPullToRefreshLayout(final QinziYouLeActivity activity) {
        return activity.pullToRefreshLayout;
    }

    public static void setPage(final QinziYouLeActivity activity, final int page) {
        activity.page = page;
    }

    public static int getPage(final QinziYouLeActivity activity) {
        return activity.page;
    }

    public static void setUser(final QinziYouLeActivity activity, final LeUser user) {
        activity.user = user;
    }

    public static LeUser getUser(final QinziYouLeActivity activity) {
        return activity.user;
    }

    public static String getTitleText(final QinziYouLeActivity activity) {
        return activity.title;
    }

    public static LinearLayout getCategoryPanel(final QinziYouLeActivity activity) {
        return activity.categoryPanel;
    }

    public static LinearLayout getDistrictPanel(final QinziYouLeActivity activity) {
        return activity.districtPanel;
    }

    public static TextView getCategoryLabel(final QinziYouLeActivity activity) {
        return activity.categoryLabel;
    }

    public static TextView getDistrictLabel(final QinziYouLeActivity activity) {
        return activity.districtLabel;
    }

    public static ArrayList getDistricts(final QinziYouLeActivity activity) {
        return activity.districts;
    }

    public static ArrayList getCategories(final QinziYouLeActivity activity) {
        return activity.categories;
    }

    public static MerchantDistrictAdapter getDistrictAdapter(final QinziYouLeActivity activity) {
        return activity.districtAdapter;
    }

    public static MerchantDistrictChildAdapter getDistrictChildAdapter(final QinziYouLeActivity activity) {
        return activity.districtChildAdapter;
    }

    public static MerchantDistrictAdapter getCategoryAdapter(final QinziYouLeActivity activity) {
        return activity.categoryAdapter;
    }

    public static MerchantDistrictChildAdapter getCategoryChildAdapter(final QinziYouLeActivity activity) {
        return activity.categoryChildAdapter;
    }

    /**
     * onRefresh and onLoadMore send these filter strings, so changing them without starting a
     * request only affects the next load.
     */
    public static void setAreaFilter(final QinziYouLeActivity activity, final String areaFilter) {
        activity.areaFilter = areaFilter;
    }

    public static void setCategoryFilter(final QinziYouLeActivity activity, final String categoryFilter) {
        activity.categoryFilter = categoryFilter;
    }

    public static String getAreaFilter(final QinziYouLeActivity activity) {
        return activity.areaFilter;
    }

    public static String getCategoryFilter(final QinziYouLeActivity activity) {
        return activity.categoryFilter;
    }

    public static void setFirstLoad(final QinziYouLeActivity activity, final boolean firstLoad) {
        activity.firstLoad = firstLoad;
    }

    /**
     * onKeyDown uses the open flags to decide what the back key closes, so whoever opens a panel
     * must set the matching flag.
     */
    public static void setDistrictOpen(final QinziYouLeActivity activity, final boolean districtOpen) {
        activity.districtOpen = districtOpen;
    }

    public static boolean isDistrictOpen(final QinziYouLeActivity activity) {
        return activity.districtOpen;
    }

    public static boolean isCategoryOpen(final QinziYouLeActivity activity) {
        return activity.categoryOpen;
    }

    public static void setCategoryOpen(final QinziYouLeActivity activity, final boolean categoryOpen) {
        activity.categoryOpen = categoryOpen;
    }

    /**
     * Paging start and page size
     */
    private int startPage = 1, pageSize = 5;
    /**
     * The merchant search keyword
     */
    private String keyword = null;
    /**
     * User pojo
     */
    private LeUser user;
    /**
     * Flags for the last page and the initial loads
     */
    private boolean lastPage, initialLoad = true, firstLoad = true;
    /**
     * Whether the current request is a refresh rather than a load-more
     */
    public boolean refreshing;
    /**
     * Flags for indicating whether the district or the category section is open
     */
    private boolean districtOpen = false, categoryOpen = false;
    /**
     * Action button on top
     */
    private Button actionButton = null;

    /**
     * renderTickets reads total, per_page and current_page from this object, so it must be set
     * through setTicketPage before triggerRender runs.
     */
    private MerchantTicketListWrapper ticketListWrapper;

    Handler handler = new BaseActivityHandler(this);

    /**
     * Bind the district and category filter sections
     */
    private void bindFilterViews() {
        // Needs non-null districts and categories, which onCreate guarantees before it calls this
        // method.
        districtLabel = (TextView) findViewById(R.id.merchant_district_text);
        categoryLabel = (TextView) findViewById(R.id.merchant_category_text);
        districtPanel = (LinearLayout) findViewById(R.id.district_options_panel);
        districtListView = (ListView) findViewById(R.id.district_listview);
        districtChildView = (ListView) this.findViewById(R.id.district_listview_children);
        categoryPanel = (LinearLayout) this.findViewById(R.id.category_options_panel);
        categoryListView = (ListView) this.findViewById(R.id.category_listview);
        categoryChildView = (ListView) this.findViewById(R.id.category_listview_children);
        /* Bind click listeners on the two sections to open the conditions panel     */
        DropdownToggleListener dtl = new DropdownToggleListener(this);
        districtLabel.setOnClickListener(dtl);
        categoryLabel.setOnClickListener(dtl);
        /* Create adapter for district and category sections and bind them with the views     */
        districtAdapter = new MerchantDistrictAdapter(this, districts, R.layout.district_item, false);
        // Position 0 is selected and its children are shown below, so the child list matches the
        // highlighted parent. The isEmpty checks avoid calling get(0) on an empty list.
        districtAdapter.setSelectedPosition(0);
        categoryAdapter = new MerchantDistrictAdapter(this, categories, R.layout.district_item, true);
        categoryAdapter.setSelectedPosition(0);
        districtListView.setAdapter(districtAdapter);
        if (!districts.isEmpty()) {
            updateDistrictChildList(districts.get(0).children);
        }
        categoryListView.setAdapter(categoryAdapter);
        if (!categories.isEmpty()) {
            updateCategoryChildList(categories.get(0).children);
        }
        /* Bind the item click listeners on the list items     */
        districtListView.setOnItemClickListener(new DistrictItemClickListener(this));
        districtChildView.setOnItemClickListener(new DistrictChildClickListener(this));
        categoryListView.setOnItemClickListener(new CategoryItemClickListener(this));
        categoryChildView.setOnItemClickListener(new CategoryChildClickListener(this));
    }

    /**
     * Takes a raw List; the elements must be MerchantDistrictChildItem, and a wrong type fails
     * only when the adapter reads them.
     */
    public static void setDistrictChildren(final QinziYouLeActivity activity, final List children) {
        activity.updateDistrictChildList(children);
    }

    /**
     * Bind the list items for the district children list
     */
    private void updateDistrictChildList(final List<MerchantDistrictChildItem> children) {
        // A null list leaves the previous child adapter and its items in place; otherwise a new
        // adapter replaces the old one.
        if (children != null) {
            districtChildAdapter = new MerchantDistrictChildAdapter(QinziYouLeActivity.this, children, R.layout.district_child_item);
            districtChildView.setAdapter(districtChildAdapter);
            districtChildAdapter.notifyDataSetChanged();
        }
    }

    public static void setCategoryChildren(final QinziYouLeActivity activity, final List children) {
        activity.updateCategoryChildList(children);
    }


    /**
     * Bind the category child list items
     */
    private void updateCategoryChildList(final List<MerchantDistrictChildItem> children) {
        if (children != null) {
            categoryChildAdapter = new MerchantDistrictChildAdapter(QinziYouLeActivity.this, children, R.layout.district_child_item);
            categoryChildView.setAdapter(categoryChildAdapter);
            categoryChildAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Add action in clicking the back key
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press closes at most one panel, district before category, and the activity
        // finishes only when neither panel is open. With both flags set, the first press clears
        // district and the second clears category.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (districtOpen) {
                // Reset label
                Drawable rightDrawable = getResources().getDrawable(R.drawable.bg_page_bottom);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                districtLabel.setCompoundDrawables(null, null, rightDrawable, null);
                districtPanel.setVisibility(View.GONE); // hide the options panel
                districtOpen = false;
            } else if (categoryOpen) {
                // Reset label
                Drawable rightDrawable = getResources().getDrawable(R.drawable.bg_page_bottom);
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
                categoryLabel.setCompoundDrawables(null, null, rightDrawable, null);
                categoryPanel.setVisibility(View.GONE); // hide the options panel
                categoryOpen = false;
            } else finish();
        }
        return false;
    }

    @Override
    @SuppressLint("InflateParams")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qinzi_youle);
        // A missing or empty title extra falls back to the default heading.
        title = getIntent().getStringExtra("title");
        if (Tools.isNotEmpty(title)) {
            setTitleText(title);
        } else setTitleText("亲子游乐");
        // If the app has no district list in memory, it is restored once and read again. If it is
        // still null, an empty list is used so that bindFilterViews can build adapters over it.
        districts = EtvKidsApp.getInstance().getDistrictItems();
        if (districts == null) {
            EtvKidsApp.getInstance().restoreDistricts();
            districts = EtvKidsApp.getInstance().getDistrictItems();
            if (districts == null) districts = new ArrayList<MerchantDistrictItem>();
        }
        categories = EtvKidsApp.getInstance().getCategoryItems();
        if (categories == null) {
            EtvKidsApp.getInstance().restoreCategories();
            categories = EtvKidsApp.getInstance().getCategoryItems();
            if (categories == null) categories = new ArrayList<MerchantDistrictItem>();
        }
        // The order matters. bindFilterViews needs the lists above, bindListeners needs gridView
        // from bindRefreshViews, and the first request comes last so the views exist when results
        // are rendered.
        bindFilterViews();
        bindRefreshViews();
        bindListeners();
        // The first load uses the default filters 全市范围 and 全部类别 with empty paging strings.
        requestTickets(areaFilter, categoryFilter, "", "");
    }

    public static void setTicketPage(final QinziYouLeActivity activity, final MerchantTicketListWrapper page) {
        activity.ticketListWrapper = page;
    }

    public static MerchantTicketListWrapper getTicketPage(QinziYouLeActivity activity) {
        return activity.ticketListWrapper;
    }

    /**
     * Replaces tickets with an unchecked raw list.
     */
    public static void setTickets(QinziYouLeActivity activity, ArrayList tickets) {
        activity.tickets = tickets;
    }

    public static ArrayList getTickets(QinziYouLeActivity activity) {
        return activity.tickets;
    }

    /**
     * allTickets has no setter and is created once in bindRefreshViews, so outside code can only
     * change its contents. The ticket adapter is built over this same list.
     */
    public static ArrayList getAllTickets(QinziYouLeActivity activity) {
        return activity.allTickets;
    }

    /**
     * Paging values are passed as strings here; this screen itself always passes empty strings.
     */
    public static void startRequest(QinziYouLeActivity activity, String areaFilter, String categoryFilter, String startPage, String pageSize) {
        activity.requestTickets(areaFilter, categoryFilter, startPage, pageSize);
    }

    /**
     * @Description: Send out the request to get the merchant tickets
     */
    private void requestTickets(final String areaFilter, final String categoryFilter, final String startPage, final String pageSize) {
        // QinziYouLeTicketLoadTask takes the category before the area, the reverse of this method's
        // parameter order.
        new CustomAsyncTask(QinziYouLeActivity.this, new QinziYouLeTicketLoadTask(QinziYouLeActivity.this, categoryFilter, areaFilter, startPage, pageSize)).execute();
    }

    /* Bind views for the list and the refresh layout     */
    private void bindRefreshViews() {
        // Both lists are created before the first request, so renderTickets finds allTickets
        // non-null.
        tickets = new ArrayList<MerchantTicketDetail>();
        allTickets = new ArrayList<MerchantTicketDetail>();
        emptyPanel = (LinearLayout) findViewById(R.id.empty_panel_layout);
        rippleView = (RippleView) findViewById(R.id.info_text_panel);
        refreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        retryButton = (Button) findViewById(R.id.retry_btn);
        gridView = (PullableGridView) findViewById(R.id.content_view);
    }

    public static void setLastPage(final QinziYouLeActivity activity, final boolean lastPage) {
        activity.lastPage = lastPage;
    }

    /**
     * Entry point for outside code to render after a load; failed chooses between the panel with
     * the retry button and the plain empty panel.
     */
    public static void triggerRender(QinziYouLeActivity activity, boolean failed) {
        activity.renderTickets(failed);
    }

    /**
     * The first call creates the adapter over allTickets and attaches it to the grid. Later calls
     * only notify the adapter, so new data must go into allTickets itself to appear.
     */
    private void renderTickets(boolean failed) {
        /* Create the adapter on first use, otherwise refresh the displayed data     */
        if (ticketAdapter == null) {
            if (allTickets == null) {
                ticketAdapter = new MerchantTicketAdapter(QinziYouLeActivity.this, new ArrayList<MerchantTicketDetail>());
            } else {
                ticketAdapter = new MerchantTicketAdapter(QinziYouLeActivity.this, allTickets);
            }
            gridView.setAdapter(ticketAdapter);
        } else ticketAdapter.notifyDataSetChanged(); //增加数据
        /* Change refresh layout displays if the last page is reached     */
        if (allTickets != null && allTickets.size() == ticketListWrapper.total || ticketListWrapper.total <= ticketListWrapper.per_page || (ticketListWrapper.current_page * ticketListWrapper.per_page >= ticketListWrapper.total)) {
            lastPage = true;
            // Both indicators are set to NO_MORE because this one method ends either a refresh or
            // a load-more.
            refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
            refreshLayout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
        } else {
            refreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
            refreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
        /* Show the retry button if the request fails     */
        if (failed) {
            emptyPanel.setVisibility(View.VISIBLE);
            retryButton.setVisibility(View.VISIBLE);
        } else {
            if (ticketAdapter.getCount() == 0) {
                emptyPanel.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
            } else {
                emptyPanel.setVisibility(View.GONE);
            }
        }
    }

    private void bindListeners() {
        gridView.setOnItemClickListener(this);
        pullToRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid position indexes allTickets directly, which works because the adapter was built
        // over that list; the ticket id goes to MerchantDetailActivity under "id".
        Intent intent = new Intent();
        intent.putExtra("id", allTickets.get(position).id);
        intent.setClass(QinziYouLeActivity.this, MerchantDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // 下拉刷新操作
        page = 1;
        // The public refreshing flag marks the next result as a refresh, and clearing lastPage
        // allows load-more again after the end had been reached.
        refreshing = true;
        lastPage = false;
        requestTickets(areaFilter, categoryFilter, "", "");
    }


    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Once lastPage is set, further pulls send no request and just close both indicators with
        // NO_MORE.
        if (!lastPage) {
            // page is increased before the request is sent, so getPage already returns the next
            // page number while the load runs.
            page++;
            // Flag value for loading more
            refreshing = false;
            requestTickets(areaFilter, categoryFilter, "", "");
        } else {
            refreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
            refreshLayout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
        }
    }
}
