/*
 * Runs the main screen, where a bottom radio group switches a non-swipeable pager of three tab
 * fragments. onCreate only inflates the layout, hides the title and posts DelayedInitRunnable for
 * 200 ms later. initialize, public through a static accessor, registers the network receiver,
 * builds the tabs, registers a broadcast receiver and starts the auto-update check. Tab and page
 * listeners kept in other classes read and write the page fields through the static accessors.
 * Network callbacks and the search button use the global flags in EtvConfig, and the back key
 * needs two presses to exit.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.DrawerLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.adapter.TabFragmentPagerAdapter;
import com.galdedex.kids.fragment.BaseFragment;
import com.galdedex.kids.fragment.TabJingCaiFragment;
import com.galdedex.kids.fragment.TabMainFragment;
import com.galdedex.kids.fragment.TabMineFragment;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.LePreference;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.DelayedInitRunnable;
import unnamed.AutoUpdateCallback;
import unnamed.TabCheckedListener;
import unnamed.TabPageChangeListener;
import unnamed.ExitResetRunnable;

/**
 * 程序主界面
 */
@SuppressLint({ "InflateParams", "HandlerLeak", "ClickableViewAccessibility" })
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /** 底部导航栏 */
    @InjectView(id = R.id.main_radio)
    private RadioGroup radioGroup;
    @InjectView(id = R.id.main_radio_1)
    private RadioButton radio_1;
    @InjectView(id = R.id.main_radio_2)
    private RadioButton radio_2;
    @InjectView(id = R.id.main_radio_3)
    private RadioButton radio_3;
    @InjectView(id = R.id.main_layout)
    private View content_frame;


    @InjectView(id = R.id.content_layout)
    private View title_layout;

    @InjectView(id = R.id.drawer_layout)
    private DrawerLayout mDrawerLayout;

    /** 搜索按钮 */

    @InjectView(click = true, id = R.id.JC_img_searech)
    private ImageView img_search;

    /** viewPager */
    @InjectView(id = R.id.pager)
    private CustomViewPager viewPager;
    /** viewPagerView集合 */

    private List<BaseFragment> fragments;

    // Opened in setupReceiver from the private "test" preferences file.
    private SharedPreferences prefs;

    // Carries the back-press reset; onDestroy removes its pending callbacks and sets it to null.
    private Handler exitHandler = new Handler();

    // Set by the first back press; while it is true the next back press finishes the activity and
    // exits the process.
    public boolean exitPending = false;

    public static CustomViewPager getViewPager(MainActivity mainActivity) {
        return mainActivity.viewPager;
    }

    public static void setCurrentPage(MainActivity mainActivity, ENUM_PAGE page) {
        mainActivity.currentPage = page;
    }
    public static void setSelectedPage(MainActivity mainActivity,ENUM_PAGE page) {
        mainActivity.selectedPage = page;
    }

    public static ENUM_PAGE getSelectedPage(MainActivity mainActivity) {
        return mainActivity.selectedPage;
    }

    // Created and registered once in setupReceiver; receiverRegistered records whether onDestroy
    // has to unregister it.
    private ReceiverHandler receiverHandler ;

    private boolean receiverRegistered = false;

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_main);
        hideTitleBar();
        title_layout.setVisibility(View.GONE);
        // The heavier setup runs 200 ms later through DelayedInitRunnable on the inherited
        // handler, not inside onCreate.
        handler.postDelayed(new DelayedInitRunnable(this), 200);

    }

    public static void initialize(MainActivity mainActivity) {
        mainActivity.initialize();
    }

    private void initialize() {
        // 注册联网广播
        registerNetworkReceiver();


        // 检查网络状态
        setupTabs();
        setupReceiver();
        setupUnused();


        // Starts the update check with the SDK's UI action; the outcome goes to
        // AutoUpdateCallback.
        BDAutoUpdateSDK.uiUpdateAction(this, new AutoUpdateCallback(MainActivity.this));

        LePreference.getInstanceWithAppContext().getString("firstTip");
        // currentUser is assigned only here, so later changes to the app's current user are not
        // seen by this field.
        currentUser = EtvKidsApp.getInstance().getCurrentUser();

    }

    private void setupUnused() {
    }

    private void setupReceiver() {
        img_search.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
        prefs = getSharedPreferences("test", android.content.Context.MODE_PRIVATE);


        // The receiver registers itself on this activity's context for the single action
        // EtvConfig.QuitPopuWindow.
        receiverHandler = new ReceiverHandler(this, this);
        // The flag stops the same receiver from being registered twice and tells onDestroy whether
        // to unregister it.
        if (!receiverRegistered) {
            receiverHandler.register(EtvConfig.QuitPopuWindow);
            receiverRegistered = true;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent stores the new intent so handleIntentPage reads it rather than the one that
        // started the activity.
        setIntent(intent);
        handleIntentPage();
        super.onNewIntent(intent);
    }

    @Override
    public void onNetworkConnected() {

        // Records connectivity in the shared EtvConfig flag; showNetworkError clears the same flag
        // before the base class's handling.
        EtvConfig.isInternetAvailable = true;
    }

    @Override
    public void showNetworkError() {
        EtvConfig.isInternetAvailable = false;
        super.showNetworkError();
    }

    private void handleIntentPage() {
        Intent intent = this.getIntent();
        // pageIndex is -1 with no intent and 0 when the extra is absent, and only 0 is acted on:
        // an intent with pageindex 2 leaves the current tab unchanged.
        int pageIndex = -1;

        if (intent != null) {
            pageIndex = intent.getIntExtra("pageindex", 0);
        }
        if (pageIndex == 0) {
            // Jumps to the first page without animation, checks its radio button and resets both
            // page fields to HOME_PAGE.
            viewPager.setCurrentItem(pageIndex, false);
            checkTab(pageIndex);
            selectedPage = ENUM_PAGE.HOME_PAGE;
            currentPage = selectedPage;
        }
    }

    /**
     * 检查网络状态 Tab设置 Fragment初始化 Viewpager 数据加载
     */

    private void setupTabs() {
        // 检查网络状态
        EtvConfig.isInternetAvailable = Tools.isNetworkAvailable(this);

        // tab的点击事件
        radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));

        // 初始化fragment
        fragments = new ArrayList<>();
        TabMainFragment tabMainFragment = new TabMainFragment(this);
        TabJingCaiFragment tabJingCaiFragment = new TabJingCaiFragment(this);
        TabMineFragment tabMineFragment = new TabMineFragment(this);

        // The list index of each fragment must match the radio group child index that checkTab
        // uses for the same page.
        fragments.add(tabMainFragment);
        fragments.add(tabJingCaiFragment);
        fragments.add(tabMineFragment);

        // With three pages, an off-screen limit of 2 keeps every fragment within range of
        // whichever page is shown, so switching tabs does not destroy the others.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), fragments));
        // Swiping is off, so pages change only through setCurrentItem calls such as the one in
        // handleIntentPage.
        viewPager.setPagingEnabled(false);
        viewPager.setOnPageChangeListener(new TabPageChangeListener(this));

    }

    public static void checkTab(MainActivity mainActivity, int pageIndex) {
        mainActivity.checkTab(pageIndex);
    }

    // pageIndex must be a child index of the radio group whose child is a RadioButton; checking it
    // fires the group's checked-change listener.
    private void checkTab(int pageIndex) {
        ((RadioButton) radioGroup.getChildAt(pageIndex)).setChecked(true);
    }

    @Override
    protected void onDestroy() {
        // The network receiver and the flagged broadcast receiver are unregistered, then pending
        // back-press resets are dropped so none runs after destruction.
        super.onDestroy();
        unregisterNetworkReceiver();

        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(receiverHandler);
        }

        if (exitHandler != null) {
            exitHandler.removeCallbacksAndMessages(null);
            exitHandler = null;
        }
    }


    /**
     * 点击返回键时的处理
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first back press shows the hint, sets exitPending and posts ExitResetRunnable for
        // 1000 ms later; other keys go to the base class.
        if(keyCode == KeyEvent.KEYCODE_BACK && !exitPending) {
            showAlert("再按一次退出" + getString(R.string.app_name));
            exitPending = true;

            exitHandler.postDelayed(new ExitResetRunnable(this),
                    1000);
            return true;

        } else if(keyCode == KeyEvent.KEYCODE_BACK && exitPending) {
            // A second back press while exitPending is still true finishes the activity and then
            // ends the whole process with System.exit(0).
            finish();
            System.exit(0);
            return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    private LeUser currentUser;

    // Both page fields start at HOME_PAGE and change only through the static accessors and
    // handleIntentPage.
    private ENUM_PAGE currentPage = ENUM_PAGE.HOME_PAGE;

    private ENUM_PAGE selectedPage = ENUM_PAGE.HOME_PAGE;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.JC_img_searech: {

                // 搜索按钮点击时
                if (EtvConfig.isLogin) {
                    Intent intent = new Intent(this, SearchActivity.class);
                    intent.putExtra("type", "cartoon");
                    startActivity(intent);

                } else {
                    Intent intent = new Intent(this, LoginActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                }
            }
            break;

            default:
                break;
        }
    }

    public static enum ENUM_PAGE {
        HOME_PAGE, TELL_STORY, BABY_PLAN, PERSON_CENTER
    }

    // Non-static inner receiver that keeps the owning activity and the context used by register;
    // onDestroy unregisters it from the activity.
    public class ReceiverHandler extends BroadcastReceiver {

        final MainActivity owner;
        private Context context = null;


        public ReceiverHandler(MainActivity mainActivity, Context context) {
            super();
            this.owner = mainActivity;
            this.context = context;
        }

        public void register(String action) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(action);
            context.registerReceiver(this, filter);
        }

        @Override
        public void onReceive(Context receiverContext, Intent intent) {
        }

    }

}
