/*
 * Shown after a payment. It displays the order title and total from the intent extras, then
 * recommends either merchant tickets in a grid (for ticket orders) or activities in a list
 * (otherwise), with only one of the two pull-to-refresh layouts visible. Loading runs in helper
 * tasks started through CustomAsyncTask, which reach the private lists and the refresh methods
 * through the static bridges. Each refresh method builds its adapter on the first call; later
 * calls only notify the adapter and report the refresh outcome. The left button opens the order's
 * detail screen, while the right button and the back key return to MainActivity.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.EActivityListWrapper;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MerchantTicketDetail;
import com.galdedex.kids.model.MerchantTicketListWrapper;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;
import com.galdedex.kids.pulltorefresh.PullableGridView;
import com.galdedex.kids.pulltorefresh.PullableListView;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.andexert.library.RippleView;

import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ActivityItemClickListener;
import unnamed.ActivityDetailAdapter;
import unnamed.ActivityListLoader;
import unnamed.PaySuccessBackClickListener;
import unnamed.MerchantTicketAdapter;
import unnamed.PaySuccessTicketLoader;

public class PaySuccessActivity extends BaseActivity implements
        View.OnClickListener,
        AdapterView.OnItemClickListener {

    private ImageView backImage;
    private TextView titleText;
    private TextView totalText;
    private Button leftButton;
    private Button rightButton;

    private EActivityListWrapper activityListWrapper;
    MerchantTicketListWrapper ticketListWrapper;

    /**
     * The ticket data behind the grid; onItemClick indexes into it by grid position.
     */
    private ArrayList<MerchantTicketDetail> ticketList;
    private MerchantTicketAdapter ticketAdapter;

    private PullToRefreshLayout ticketRefreshLayout;

    @InjectView(id = R.id.gridview)
    private PullableGridView gridView;
    @InjectView(id = R.id.reload_ripple)
    private RippleView reloadRippleView;
    @InjectView(id = R.id.empty_layout)
    private LinearLayout emptylayout;


    private PullToRefreshLayout activityRefreshLayout;

    @InjectView(id = R.id.listview)
    private PullableListView listView;
    private ActivityDetailAdapter activityAdapter;


    /**
     * Starts empty and can be replaced wholesale through setActivityList.
     */
    private ArrayList<EActivityDetail> activityList = new ArrayList<EActivityDetail>();


    /**
     * Order values taken from intent extras in onCreate; any missing extra leaves its field null.
     */
    private String totalPrice;
    private String orderNo;
    private String orderType;
    private String titleName;
    private String totalNum;
    private String category;
    private String productId;

    public boolean isLoading = false;
    /**
     * The current user, taken from the application object in initViews.
     */
    LeUser appUser;
    private LeUser loggedUser;

    // Accessors used by the helper classes in the unnamed package.
    public static PullToRefreshLayout getTicketRefreshLayout(PaySuccessActivity activity) {
        return activity.ticketRefreshLayout;
    }

    public static void setLoggedUser(PaySuccessActivity activity, LeUser user) {
        activity.loggedUser = user;
    }

    public static LeUser getLoggedUser(PaySuccessActivity activity) {
        return activity.loggedUser;
    }

    public static ArrayList getTicketList(PaySuccessActivity activity) {
        return activity.ticketList;
    }

    public static void setTicketList(PaySuccessActivity activity, ArrayList list) {
        activity.ticketList = list;
    }

    public static void setActivityList(PaySuccessActivity activity, ArrayList list) {
        activity.activityList = list;
    }

    public static ArrayList getActivityList(PaySuccessActivity activity) {
        return activity.activityList;
    }

    public static String getProductId(PaySuccessActivity activity) {
        return activity.productId;
    }

    public static void invokeRefreshTicketGrid(PaySuccessActivity activity, boolean isReset) {
        activity.refreshTicketGrid(isReset);
    }

    public static void invokeRefreshActivityList(PaySuccessActivity activity, boolean isReset) {
        activity.refreshActivityList(isReset);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always goes to MainActivity with CLEAR_TOP, which removes the activities above an
        // existing MainActivity instance. Returning true stops the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_pay_success);
        hideTitleBar();

        backImage = (ImageView) findViewById(R.id.back_image);
        // Handled by its own listener rather than by onClick.
        this.backImage.setOnClickListener(new PaySuccessBackClickListener(this));
        // initViews looks up and wires the views. It must run before bindListeners and before the
        // setText calls below, which dereference those fields.
        initViews();

        bindListeners();
        Intent intent = getIntent();
        if (intent != null) {
            titleName = intent.getStringExtra("tvname");
            totalPrice = intent.getStringExtra("totalprice");
            totalNum = intent.getStringExtra("totalNum");
            orderNo = intent.getStringExtra("orderno");
            orderType = intent.getStringExtra("orderType");
            category = intent.getStringExtra("category");
            productId = intent.getStringExtra("productid");
        }

        // A missing "tvname" extra passes null, which the TextView shows as empty text.
        this.titleText.setText(titleName);
        // Example: totalprice "99.0" with totalNum "2" shows "99.0/2份". Without totalNum the
        // layout text stays.
        if (Tools.isNotEmpty(totalNum))
            this.totalText.setText(totalPrice + "/"
                    + totalNum + "份");

        // Uses contains, so any order type with "ticket" in it picks the ticket grid; a null or
        // empty type shows activities.
        if (Tools.isNotEmpty(orderType) && orderType.contains("ticket")) {

            ticketRefreshLayout.setVisibility(View.VISIBLE);
            activityRefreshLayout.setVisibility(View.GONE);

            loadTicketList();
        } else {

            ticketRefreshLayout.setVisibility(View.GONE);
            activityRefreshLayout.setVisibility(View.VISIBLE);

            loadActivityList();
        }

    }

    /**
     * Also routes the title, total and both buttons to onClick. Title and total have no case
     * there, so tapping them does nothing.
     */
    private void initViews() {
        appUser = EtvKidsApp.getInstance().getCurrentUser();

        this.titleText = (TextView) findViewById(R.id.text_center);
        this.totalText = (TextView) findViewById(R.id.text_total_price);
        this.leftButton = (Button) findViewById(R.id.left_button);
        this.rightButton = (Button) findViewById(R.id.right_button);

        this.titleText.setOnClickListener(this);
        this.totalText.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);

        // A fresh empty list, so refreshTicketGrid has something to build an adapter on before any
        // data arrives.
        ticketList = new ArrayList<MerchantTicketDetail>();


        ticketRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view);
        gridView = (PullableGridView) findViewById(R.id.gridview);

        activityRefreshLayout = (PullToRefreshLayout) findViewById(R.id.refresh_view2);
        listView = (PullableListView) findViewById(R.id.listview);

    }

    private void bindListeners() {
        gridView.setOnItemClickListener(this);
        listView.setOnItemClickListener(new ActivityItemClickListener(this));

    }

    /**
     * The first call creates the adapter over at most the first 8 tickets: 12 loaded tickets give
     * subList(0, 8), 5 give the whole list, and none give a new empty list. Later calls only
     * notify the existing adapter and finish both the refresh and load-more states.
     */
    private void refreshTicketGrid(boolean isReset) {
        if (ticketAdapter == null) {
            if (ticketList != null && !ticketList.isEmpty()) {
                if (ticketList.size() > 8) {
                    // subList is a view backed by ticketList, not a copy.
                    ticketAdapter = new MerchantTicketAdapter(PaySuccessActivity.this, ticketList.subList(0, 8));
                } else {
                    ticketAdapter = new MerchantTicketAdapter(PaySuccessActivity.this, ticketList);
                }
            } else {
                ticketAdapter = new MerchantTicketAdapter(PaySuccessActivity.this, new ArrayList<MerchantTicketDetail>());
            }

            gridView.setAdapter(ticketAdapter);
        } else {
            ticketAdapter.notifyDataSetChanged();
            // ticketListWrapper must be set by the time the adapter exists. NO_MORE is passed when
            // the list size equals the reported total, SUCCEED otherwise.
            if (ticketList != null && ticketList.size() == ticketListWrapper.total) {
                ticketRefreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                ticketRefreshLayout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
            } else {
                ticketRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                ticketRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }

        if (!isReset) {
            ticketAdapter.getCount();
        }
    }

    private void loadActivityList() {
        new CustomAsyncTask(this, new ActivityListLoader(this))
                .execute();
    }

    /**
     * Same flow as refreshTicketGrid for the activity list, capped at 8 entries. A null list
     * leaves activityAdapter null, and the list view gets no adapter.
     */
    private void refreshActivityList(boolean isReset) {
        if (activityAdapter == null) {
            if (activityList != null) {
                if (activityList.size() > 8) {
                    activityAdapter = new ActivityDetailAdapter(
                            PaySuccessActivity.this, activityList.subList(0, 8));
                } else {
                    activityAdapter = new ActivityDetailAdapter(
                            PaySuccessActivity.this, activityList);
                }
            }
            listView.setAdapter(activityAdapter);
        } else {
            activityAdapter.notifyDataSetChanged();
            // activityListWrapper must already be set here. NO_MORE signals the loaded count equals
            // total, SUCCEED otherwise.
            if (activityList != null && activityList.size() == activityListWrapper.total) {
                activityRefreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
                activityRefreshLayout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
            } else {
                activityRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
                activityRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
            }
        }

        if (!isReset) {
            activityAdapter.getCount();
        }
    }

    private void loadTicketList() {
        // The loader receives this activity, which is how it reaches the static bridges.
        new CustomAsyncTask(this, new PaySuccessTicketLoader(this)).execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Grid positions map onto the start of ticketList, since the adapter shows at most its
        // first 8 entries. The tapped ticket's id opens MerchantDetailActivity.
        Intent intent = new Intent();
        intent.putExtra("id", ticketList.get(position).id);
        intent.setClass(PaySuccessActivity.this, MerchantDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.left_button:
                intent = new Intent();
                intent.putExtra("order_no", orderNo);
                // Ticket orders open the ticket detail, everything else (a missing type too) the
                // action detail. finish keeps this screen out of the back stack.
                if (Tools.isNotEmpty(orderType) && orderType.contains("ticket")) {
                    intent.setClass(PaySuccessActivity.this, OrderDetailsBuyTicketActivity.class);
                } else {
                    intent.setClass(PaySuccessActivity.this, OrderDetailsActionActivity.class);
                }
                startActivity(intent);
                finish();
                break;
            case R.id.right_button:
                // Same return path as the back key: back to MainActivity with CLEAR_TOP, and this
                // screen is finished.
                intent = new Intent(PaySuccessActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
                break;
        }
    }

}
