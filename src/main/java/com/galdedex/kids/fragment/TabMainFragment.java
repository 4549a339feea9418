/*
 * Builds the home tab: a pull-to-refresh list whose header holds a slider banner, four category
 * entries, two theme images and a search button, with activity entries listed below.
 * onActivityCreated loads the user, builds the views through initViews and setupBanner, then
 * starts two background loads: loadActivityDetails for the refresh cycle and loadMainPage. Each
 * load is an Async chain of helper objects built around this fragment, and those helpers reach its
 * private state only through the static accessors at the end. The refreshing flag links
 * beginRefresh, onRefresh and onRefreshFinished so that only one refresh runs at a time.
 */
package com.galdedex.kids.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.activity.ActionDetailActivity;
import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.activity.FillYYLActivity;
import com.galdedex.kids.activity.QinziYouLeActivity;
import com.galdedex.kids.activity.SearchActivity;
import com.galdedex.kids.activity.SliderActivity;
import com.galdedex.kids.adapter.BannerAdapter;
import com.galdedex.kids.model.EActivityDetail;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.MainPageResult;
import com.galdedex.kids.model.SliderData;
import rx.util.async.Async;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.view.RefreshableView;
import com.galdedex.kids.view.ViewPager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.EventLogger;
import unnamed.ActivityDetailAdapter;
import unnamed.SliderClickCallback;
import unnamed.SliderHandler;
import unnamed.SliderDataCallback;
import unnamed.SliderHideCallback;
import unnamed.PagerTouchListener;
import unnamed.FetchIndexCallable;
import unnamed.JsonNotEmptyPredicate;
import unnamed.UpdateHomeViewsAction;
import unnamed.MainPageResultHandler;
import unnamed.SliderRequestCallable;
import unnamed.ResponseNotEmptyPredicate;
import unnamed.RefreshFinishedAction;

/**
 * 此为首页Fragment
 *
 */
@SuppressLint({"InflateParams", "HandlerLeak"})
public class TabMainFragment extends BaseFragment implements
        MediaPlayer.OnCompletionListener, View.OnClickListener,
        AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
        RefreshableView.RefreshListener, SliderClickCallback {

    // Page name passed to EventLogger in onResume and onPause.
    private final static String TAG = TabMainFragment.class.getSimpleName();

    @InjectView(id = R.id.refresh_view, click = false)
    private RefreshableView mRefreshableView;

    @InjectView(id = R.id.lv_catalog, click = false)
    private ListView mCatelogListView;

    // initViews replaces this and the other header view references below with the views found in
    // headerView, and it registers clicks on their enclosing layouts.
    @InjectView(id = R.id.img_wanle,click = true)
    private ImageView img_wanle;

    @InjectView(id = R.id.img_allcategory,click = true)
    private ImageView img_allcategory;

    @InjectView(id = R.id.img_lvyou,click = true)
    private ImageView img_lvyou;

    @InjectView(id = R.id.img_youle,click = true)
    private ImageView img_youle;
    @InjectView(id = R.id.tv_wanle,click = true)
    private TextView tv_wanle;
    @InjectView(id = R.id.tv_allcategory,click = true)
    private TextView tv_allcategory;
    @InjectView(id = R.id.tv_lvyou,click = true)
    private TextView tv_lvyou;
    @InjectView(id = R.id.tv_youle,click = true)
    private TextView tv_youle;

    @InjectView(id = R.id.left_img,click = true)
    private ImageView left_img;
    @InjectView(id = R.id.right_img,click = true)
    private ImageView right_img;

    // Created on the first setupCatalog call; after that it is only notified of changes.
    private ActivityDetailAdapter catalogAdapter;
    // The same list instance is handed to the adapter, so it must be refilled in place and never
    // reassigned.
    private ArrayList<EActivityDetail> activityDetails = new ArrayList<EActivityDetail>();

    private BannerAdapter bannerAdapter;
    // Filled through setSliderData; updateBanner does nothing while this is null or empty.
    private List<SliderData> sliders;
    private LinearLayout indicatorLayout;

    // True from beginRefresh until onRefreshFinished or setRefreshing clears it; onRefresh checks
    // it so pulls do not overlap.
    private boolean refreshing = false;
    private ImageView indicatorImg;

    private LeUser user;

    private View headerView;

    @InjectView(id = R.id.img_search_layout, click = true)
    private ImageView img_search_layout;

    public DisplayImageOptions imageOptions;

    // Delayed message 1 is scheduled by updateBanner every time the banner data is applied.
    @SuppressLint("HandlerLeak")
    private final Handler handler = new SliderHandler(this);

    private FrameLayout headerLayout;

    private ViewPager bannerPager;

    // Null until a helper stores it through setMainPage; the category and theme clicks do nothing
    // until then.
    private MainPageResult mainPage;

    private final boolean enabled = false;

    public TabMainFragment() {
    }

    // The host, for screens opened before the pager has attached this fragment.
    private BaseActivity hostActivity;

    public TabMainFragment(BaseActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public View createView(Bundle savedInstanceState, LayoutInflater inflater,
                           ViewGroup container) {
        // The view is not attached here (false); the caller adds the returned view to the
        // container.
        View view = LayoutInflater.from(activity).inflate(
                R.layout.layout_pullrefresh_list, container, false);
        // Looked up directly so mRefreshableView is set as soon as this layout exists.
        mRefreshableView = (RefreshableView) view
                .findViewById(R.id.refresh_view);

        return view;
    }


    /**
     * 初始化视图
     *
     */
    private void initViews() {
        // The listener is this fragment, so pulling down calls onRefresh.
        mRefreshableView.setRefreshEnabled(true);
        mRefreshableView.setRefreshListener(this, 0);
        mRefreshableView.bringToFront();

        // RGB_565 uses two bytes per pixel instead of four and has no alpha channel.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnFail(R.drawable.default_pic)// 设置图片加载/解码过程中错误时候显示的图片
                .cacheInMemory(true)
                // 设置下载的图片是否缓存在内存中
                .bitmapConfig(Bitmap.Config.RGB_565) // 设置图片的解码类型
                .build();

        // ImageLoader is a process-wide singleton, so this configuration applies to every user of
        // ImageLoader.getInstance().
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                getActivity()).writeDebugLogs()
                .build();
        ImageLoader.getInstance().init(config);

        // 增加头部顶部栏
        headerView = View.inflate(getActivity(), R.layout.fragment_mian_cate, null);

        img_youle = (ImageView) headerView.findViewById(R.id.img_youle);
        img_wanle = (ImageView) headerView.findViewById(R.id.img_wanle);
        img_lvyou = (ImageView) headerView.findViewById(R.id.img_lvyou);
        img_allcategory = (ImageView) headerView.findViewById(R.id.img_allcategory);

        tv_youle = (TextView) headerView.findViewById(R.id.tv_youle);
        tv_wanle = (TextView) headerView.findViewById(R.id.tv_wanle);
        tv_lvyou = (TextView) headerView.findViewById(R.id.tv_lvyou);
        tv_allcategory = (TextView) headerView.findViewById(R.id.tv_allcategory);

        left_img = (ImageView) headerView.findViewById(R.id.left_img);
        right_img = (ImageView) headerView.findViewById(R.id.right_img);


        // The touch listener and the click listener go on the enclosing layouts, so onClick
        // receives the layout ids and not the image ids.
        headerView.findViewById(R.id.img_youle_layout).setOnTouchListener(
                CommonUtil.VIEW_TOUCH_DARK);
        headerView.findViewById(R.id.img_wanle_layout).setOnTouchListener(
                CommonUtil.VIEW_TOUCH_DARK);
        headerView.findViewById(R.id.img_lvyou_layout).setOnTouchListener(
                CommonUtil.VIEW_TOUCH_DARK);
        headerView.findViewById(R.id.img_allcategory_layout).setOnTouchListener(
                CommonUtil.VIEW_TOUCH_DARK);

        headerView.findViewById(R.id.img_youle_layout).setOnClickListener(
                this);

        headerView.findViewById(R.id.img_wanle_layout).setOnClickListener(
                this);

        headerView.findViewById(R.id.img_lvyou_layout).setOnClickListener(
                this);

        headerView.findViewById(R.id.img_allcategory_layout).setOnClickListener(
                this);

        left_img.setOnClickListener(this);
        right_img.setOnClickListener(this);


        // The search button lives in the header, so it is also looked up in headerView.
        img_search_layout = (ImageView) headerView.findViewById(R.id.img_search_layout);
        img_search_layout.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
        img_search_layout.setOnClickListener(this);

        headerLayout = (FrameLayout) headerView.findViewById(R.id.headerLayout);
        bannerPager = (ViewPager) headerView.findViewById(R.id.slider);
        indicatorLayout = (LinearLayout) headerView.findViewById(R.id.indicators);
        indicatorImg = (ImageView) headerView.findViewById(R.id.indicators_cover);
        // The header is added here, before setupCatalog sets the adapter; older Android ListView
        // versions require that order. Because of it, list position 0 is the header.
        mCatelogListView.addHeaderView(headerView);
        bannerPager.setOnCustomTouchListener(new PagerTouchListener(this));
        // setupBanner needs bannerPager, indicatorLayout and headerLayout, which are all assigned
        // above.
        setupBanner();
    }


    /**
     * 更新滚动图
     */
    private void updateBanner() {
        // With no slider data the pager keeps its current state and no auto-advance message is
        // scheduled.
        if (sliders == null || sliders.isEmpty()) {
            return;
        }

        bannerAdapter.setData(sliders);
        // The start page is a multiple of the list size far from zero. For example, three sliders
        // give page 300.
        bannerPager.setCurrentItem(sliders.size() * 100);// 设定到中间

        // Clearing pending message 1 first means repeated updates keep at most one delayed message
        // queued instead of stacking timers.
        handler.removeMessages(1);
        handler.sendEmptyMessageDelayed(1, 5000L);

        if (!sliders.isEmpty()) {
            bannerPager.setVisibility(View.VISIBLE);
            indicatorLayout.setVisibility(View.VISIBLE);
        }
        // A single slider keeps the pager visible but hides the indicator row.
        if (sliders.size() <= 1) {
            indicatorLayout.setVisibility(View.GONE);
        }
    }

    private void loadMainPage() {
        // The job runs through Async; results that fail the predicate never reach the subscriber.
        // The doOnCompleted action still runs after an empty or rejected result, but it does not
        // run when the job fails with an error.
        Async.start(new FetchIndexCallable(this))
                .filter(new JsonNotEmptyPredicate(this))
                .doOnCompleted(new UpdateHomeViewsAction(this))
                .subscribe(new MainPageResultHandler(this));
    }


    /**
     * 启动刷新
     *
     */
    private void beginRefresh() {
        // Set before the load starts so that a pull during loading only closes the pull view
        // instead of starting a second load.
        refreshing = true;
        bannerPager.setVisibility(View.VISIBLE);
        indicatorLayout.setVisibility(View.VISIBLE);
        loadActivityDetails();
    }

    private void loadActivityDetails() {
        // Same chain shape as loadMainPage. The completion action runs after the subscriber's
        // onNext, whether or not any item passed the filter.
        Async.start(new SliderRequestCallable(this))
                .filter(new ResponseNotEmptyPredicate(this))
                .doOnCompleted(new RefreshFinishedAction(this))
                .subscribe(new SliderDataCallback(this));
    }

    /**
     * 初始化轮播图
     *
     */
    private void setupBanner() {
        bannerAdapter = new BannerAdapter(activity, bannerPager);
        // indicatorLayout must already be assigned; initViews sets it before calling here.
        bannerAdapter.setItemListener(new SliderHideCallback(this));
        bannerAdapter.setIndicatorLayout(indicatorLayout);
        bannerPager.setAdapter(bannerAdapter);
        // This fragment implements SliderClickCallback, so slider taps end in onSliderClicked.
        bannerAdapter.setPageListener(TabMainFragment.this);

        // Giving the header focus keeps it from being moved off screen by focus landing on a list
        // row.
        if (headerLayout != null) {
            headerLayout.setFocusable(true);
            headerLayout.setFocusableInTouchMode(true);
            headerLayout.requestFocus();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Falls back to the stored user when the app has none in memory, the same lookup
        // setUserVisibleHint repeats.
        user = EtvKidsApp.getInstance().getCurrentUser();
        if (null == user) {
            user = Tools.restoreLeUser();
        }
        // Must run before beginRefresh, which uses bannerPager and indicatorLayout that initViews
        // assigns.
        initViews();

        beginRefresh();
        loadMainPage();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.img_search_layout:
                // Both branches open SearchActivity the same way, so search works with or without
                // login.
                if(EtvConfig.isLogin) {
                    startActivity(new Intent(getActivity(),SearchActivity.class));
                }else {
                    startActivity(new Intent(getActivity(),SearchActivity.class));
                }

                break;
            case R.id.img_youle_layout:
                // Category order is fixed: 0 youle, 1 wanle, 2 lvyou, 3 all. The title extra is
                // left out when the name is empty. Nothing happens until mainPage has its categories.
                if (mainPage == null || mainPage.category == null) break;
                String youle_name = mainPage.category.get(0).name;
                if(Tools.isNotEmpty(youle_name)) {
                    intent.putExtra("title", youle_name);
                }
                intent.setClass(getActivity(), QinziYouLeActivity.class);
                startActivity(intent);
                break;
            case R.id.img_wanle_layout:
                if (mainPage == null || mainPage.category == null) break;
                String wanle_name = mainPage.category.get(1).name;
                if(Tools.isNotEmpty(wanle_name)) {
                    intent.putExtra("title", wanle_name);
                }
                intent.setClass(getActivity(), QinziYouLeActivity.class);
                startActivity(intent);
                break;
            case R.id.img_lvyou_layout:
                if (mainPage == null || mainPage.category == null) break;
                String lvyou_name = mainPage.category.get(2).name;
                if(Tools.isNotEmpty(lvyou_name)) {
                    intent.putExtra("title", lvyou_name);
                }
                intent.setClass(getActivity(), QinziYouLeActivity.class);
                startActivity(intent);
                break;
            case R.id.img_allcategory_layout:
                if (mainPage == null || mainPage.category == null) break;
                String all_name = mainPage.category.get(3).name;
                if(Tools.isNotEmpty(all_name)) {
                    intent.putExtra("title", all_name);
                }
                intent.setClass(getActivity(), QinziYouLeActivity.class);
                startActivity(intent);
                break;
            case R.id.left_img:
                // The left image uses theme entry 0 and needs a non-empty list. The right image
                // uses entry 1 and needs at least two entries.
                if(mainPage!=null && mainPage.theme!=null && !mainPage.theme.isEmpty()) {
                    intent.putExtra("link", mainPage.theme.get(0).link_uri);
                    intent.putExtra("shouldshare", true);
                    intent.setClass(getActivity(), SliderActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.right_img:
                if(mainPage!=null && mainPage.theme!=null && mainPage.theme.size() > 1) {
                    intent.putExtra("link", mainPage.theme.get(1).link_uri);
                    intent.putExtra("shouldshare", true);
                    intent.setClass(getActivity(), SliderActivity.class);
                    startActivity(intent);
                }
                break;

        }
    }

    private void openFillYYLActivity() {
        // Uses hostActivity rather than getActivity(), because this can run from
        // setUserVisibleHint.
        Intent intent = new Intent(hostActivity, FillYYLActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);// 当跳转起始页存在时，不重开
        hostActivity.startActivity(intent);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers the check; hiding the tab does nothing.
        if (isVisibleToUser) {
            user = EtvKidsApp.getInstance().getCurrentUser();
            if (null == user) {
                user = Tools.restoreLeUser();
            }
            if (null != user) {
                // The profile screen opens when is_yaoyaole is 1 and Tools.isNullStr reports
                // angel_dob; a user with another flag value is left alone.
                if (user.is_yaoyaole == 1 && Tools.isNullStr(user.angel_dob)) {
                    openFillYYLActivity();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        EventLogger.onPageStart(TAG);
        // Focus returns to the header each time the page resumes, as in setupBanner and
        // setupCatalog.
        if (Tools.isNotEmpty(headerLayout))
            headerLayout.requestFocus();

    }

    @Override
    public void onPause() {
        super.onPause();
        EventLogger.onPageEnd(TAG);
    }

    /**
     * 设置刷新为完成状态
     *
     */
    private void onRefreshFinished() {

        // The list is updated before the pull view closes, so the new rows are already shown when
        // it retracts.
        setupCatalog();

        // Cleared here so that the next pull starts a new load in onRefresh.
        refreshing = false;
        mRefreshableView.finishRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onSliderClicked(SliderData data) {
        // Both type branches are empty, so every slider opens the same way below.
        if (Tools.isNotEmpty(data.type)) {
            if (data.type.contains("slider")) {

            } else if (data.type.contains("icon")) {

            }

        }
        Intent intent = new Intent();
        // These are the same extras the left and right theme images send, so SliderActivity
        // receives link and shouldshare either way.
        intent.putExtra("link", data.link_uri);
        intent.putExtra("shouldshare", true);
        intent.setClass(getActivity(), SliderActivity.class);
        startActivity(intent);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
    }

    public void setupCatalog() {
        // The first call creates the adapter and click listener; later calls only notify, because
        // the adapter already holds activityDetails.
        if (catalogAdapter == null) {
            catalogAdapter = new ActivityDetailAdapter(activity, activityDetails);
            mCatelogListView.setAdapter(catalogAdapter);
            mCatelogListView.setOnItemClickListener(this);
        } else {
            catalogAdapter.notifyDataSetChanged();
        }

        // headerLayout is assigned in initViews, which onActivityCreated runs before any refresh
        // can finish.
        headerLayout.setFocusable(true);
        headerLayout.setFocusableInTouchMode(true);
        headerLayout.requestFocus();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // Position 0 is the header, so row position p maps to activityDetails index p-1. For
        // example, position 3 opens the entry at index 2.
        if(position >=1) {
            if(!activityDetails.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("id", activityDetails.get(position-1).id);
                intent.setClass(getActivity(), ActionDetailActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRefresh(RefreshableView refreshableView) {
        // A pull while a load is running just closes the pull view; the running load still ends
        // the refresh through onRefreshFinished.
        if (!refreshing) {
            beginRefresh();
        } else {
            mRefreshableView.finishRefresh();
        }
    }

    // Static accessors give the helper objects built with this fragment read and write access to
    // its private fields. invokeRefreshFinished and refreshViews run the private update steps.
    public static MainPageResult getMainPage(TabMainFragment f) { return f.mainPage; }
    public static void setMainPage(TabMainFragment f, MainPageResult mainPage) { f.mainPage = mainPage; }
    public static Handler getHandler(TabMainFragment f) { return f.handler; }
    public static BannerAdapter getSliderAdapter(TabMainFragment f) { return f.bannerAdapter; }
    public static ViewPager getSliderPager(TabMainFragment f) { return f.bannerPager; }
    public static RefreshableView getRefreshLayout(TabMainFragment f) { return f.mRefreshableView; }
    public static ImageView getImgYoule(TabMainFragment f) { return f.img_youle; }
    public static ImageView getImgWanle(TabMainFragment f) { return f.img_wanle; }
    public static ImageView getImgLvyou(TabMainFragment f) { return f.img_lvyou; }
    public static ImageView getImgAllcategory(TabMainFragment f) { return f.img_allcategory; }
    public static TextView getTvYoule(TabMainFragment f) { return f.tv_youle; }
    public static TextView getTvWanle(TabMainFragment f) { return f.tv_wanle; }
    public static TextView getTvLvyou(TabMainFragment f) { return f.tv_lvyou; }
    public static TextView getTvAllcategory(TabMainFragment f) { return f.tv_allcategory; }
    public static ImageView getLeftImg(TabMainFragment f) { return f.left_img; }
    public static ImageView getRightImg(TabMainFragment f) { return f.right_img; }
    public static View getHintView(TabMainFragment f) { return f.indicatorImg; }
    public static void invokeRefreshFinished(TabMainFragment f) { f.onRefreshFinished(); }
    public static void refreshViews(TabMainFragment f) { f.updateBanner(); }
    // Lets a helper clear the flag without calling finishRefresh, for example when a load ends
    // without reaching onRefreshFinished.
    public static void setRefreshing(TabMainFragment f, boolean refreshing) { f.refreshing = refreshing; }
    // The catalog adapter holds activityDetails itself, so the list is refilled in place.
    public static void setActivityDetails(TabMainFragment f, ArrayList<EActivityDetail> details) { f.activityDetails.clear(); f.activityDetails.addAll(details); }
    // Stores the reference only; the banner changes when refreshViews runs updateBanner.
    public static void setSliderData(TabMainFragment f, List<SliderData> sliders) { f.sliders = sliders; }
}
