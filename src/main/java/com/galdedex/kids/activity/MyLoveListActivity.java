/*
 * Shows the current user's favorites in a pager with one pull-to-refresh list, and handles
 * selecting and deleting entries. onCreate builds the views, installs a handler and listeners,
 * then calls loadFavorites, which starts an Rx chain of helper objects that are each given this
 * activity. Those helpers read and write the activity's state only through the static accessors at
 * the end of the class. updateView then creates or refreshes the list adapter and sets the refresh
 * widget and the empty view from the paging numbers in the response wrapper.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.galdedex.kids.model.FavoriteItem;
import com.galdedex.kids.model.LeFavoriteItemWrapper;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.pulltorefresh.PullToRefreshLayout;
import rx.util.async.Async;
import com.andexert.library.RippleView;
import com.galdedex.kids.widget.CustomCommonDialog;
import com.galdedex.kids.widget.MyViewPager;

import java.util.ArrayList;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.DeleteConfirmListener;
import unnamed.DialogDismissListener;
import unnamed.EditToggleListener;
import unnamed.FavoriteAdapter;
import unnamed.FavoriteMerchantClickListener;
import unnamed.FavoritesFetchCallable;
import unnamed.FavoritesRefreshListener;
import unnamed.FavoritesRippleRefreshListener;
import unnamed.FavoritesResponseConsumer;
import unnamed.FavoritesResponseValidator;
import unnamed.MyLoveListHandler;
import unnamed.UiRefreshAction;

@SuppressLint({"InflateParams", "HandlerLeak"})
public class MyLoveListActivity extends BaseActivity implements
		OnPageChangeListener,OnClickListener {

	@InjectView(id = R.id.vpager)
	private MyViewPager vpager;

	private ListView listView;
	// Created once, by updateView, around the items list, so later changes to items show up
	// through notifyDataSetChanged.
	private FavoriteAdapter adapter;

	private View pageView;

	@InjectView(id = R.id.tv_cartoon)
	private TextView tv_cartoon;

	@InjectView(id = R.id.tv_radio)
	private TextView tv_radio;

	@InjectView(click = true, id = R.id.radio_select)
	private RelativeLayout select_radio;

	@InjectView(click = true, id = R.id.cartoon_select)
	private RelativeLayout select_cartoon;

	@InjectView(id = R.id.bottomlyts)
	private LinearLayout bottomlyts;

	@InjectView(click = true, id = R.id.delete)
	private Button delete;

	@InjectView(click = true, id = R.id.select)
	private Button select;

	private LinearLayout emptyLayout;
	private RippleView rippleButton;
	private PullToRefreshLayout pullRefreshLayout;
	private ImageView emptyIcon;
	private Button actionButton;

	// Set by onPageSelected; delete and select-all act only while it is 0.
	private int currentPage = 0;
	private List<View> pageViews;
	private LayoutInflater inflater;

	// Must stay the same instance once the adapter wraps it, because the adapter is never rebuilt;
	// helpers change it through getItems rather than replacing it.
	private ArrayList<FavoriteItem> items;

	private LeFavoriteItemWrapper favoriteWrapper;
	// Emptied at the start of every load; setLoadedItems can swap in another list.
	private ArrayList<FavoriteItem> loadedItems = new ArrayList<FavoriteItem>();
	private LeUser currentUser;
	/**
	 * 页码数
	 */
	private int pageNumber = 1;
	/**
	 * 判断加载的数据是否为最后一项数据
	 */
	private boolean noMoreData;

	/**
	 * 加载前是否清空已有列表
	 */
	public boolean clearOnLoad = false;

	/**
	 * 创建界面
	 */
	@Override
	@SuppressLint("InflateParams")
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		setContentView(R.layout.mylove_viewpage);
		// 初始化控件
		setTitleText("我的收藏");
		// The order matters: initViews must run before bindListeners and setupPager, which use the
		// views and pageViews it creates, and loadFavorites must run last, once the list and
		// refresh layout exist.
		initTitleBar();
		initViews();
		initCallback();
		bindListeners();
		setupPager();// 绑定数据
		loadFavorites();
	}

	// Static entry point so helper classes holding this activity can trigger a redraw;
	// showEmptyView forces the empty panel with its action button.
	public static void refreshView(MyLoveListActivity ctx, boolean showEmptyView)
	{
		ctx.updateView(showEmptyView);
	}

	private void updateView(boolean showEmptyView)
	{
		// On the first call the adapter is built and attached, and on later calls it is only
		// notified, so calling this repeatedly is fine.
		if(adapter==null) {
			if (items != null) {
				adapter = new FavoriteAdapter(this, items);
			} else {
				adapter = new FavoriteAdapter(this, new ArrayList<FavoriteItem>());
			}
			listView.setAdapter(adapter);
		}else {
			adapter.notifyDataSetChanged();
		}

		// 7：已无更多数据，0：加载成功
		if (items != null && items.size() == favoriteWrapper.total || favoriteWrapper.total <= favoriteWrapper.per_page
				|| favoriteWrapper.current_page * favoriteWrapper.per_page >= favoriteWrapper.total) {
			noMoreData = true;
			pullRefreshLayout.refreshFinish(PullToRefreshLayout.NO_MORE);
			pullRefreshLayout.loadmoreFinish(PullToRefreshLayout.NO_MORE);
		} else {
			pullRefreshLayout.refreshFinish(PullToRefreshLayout.SUCCEED);
			pullRefreshLayout.loadmoreFinish(PullToRefreshLayout.SUCCEED);
		}
		
		if(showEmptyView) {
			emptyLayout.setVisibility(View.VISIBLE);
			actionButton.setVisibility(View.VISIBLE);
			emptyIcon.setBackgroundResource(R.drawable.network_fail_icon);
		}else {
			// Without the forced flag, the empty panel shows only when the adapter holds no rows,
			// and then without the action button.
			if (adapter.getCount() == 0) {
				emptyLayout.setVisibility(View.VISIBLE);
				actionButton.setVisibility(View.GONE);
				emptyIcon.setBackgroundResource(R.drawable.network_fail_icon);
			} else
			{
				emptyLayout.setVisibility(View.GONE);
			}
		}
	}

	// These two accessors let the refresh listeners read and reset the end-of-data flag.
	public static void setNoMoreData(MyLoveListActivity ctx, boolean value)
	{
		ctx.noMoreData = value;
	}

	public static boolean isNoMoreData(MyLoveListActivity ctx)
	{
		return ctx.noMoreData;
	}
	
	public static void reloadData(MyLoveListActivity ctx)
	{
		ctx.loadFavorites();
	}
	
	private void loadFavorites() {
		// Each load starts from an empty loadedItems. When clearOnLoad is set, items is emptied
		// too, so the next response replaces the list instead of being added to it.
		if(loadedItems != null) {
			loadedItems.clear();
		}
		if(clearOnLoad) {
			items.clear();
		}
		// Async.start runs the fetch callable off the calling thread. The validator filters each
		// result, the consumer receives every result that passes, and the completion action runs
		// when the chain finishes.
		Async.start(new FavoritesFetchCallable(this))
		.filter(new FavoritesResponseValidator(this))
		.doOnCompleted(new UiRefreshAction(this))
		.subscribe(new FavoritesResponseConsumer(this));
	}
	
	private void initViews() {
		currentUser = EtvKidsApp.getInstance().getCurrentUser();
		loadedItems = new ArrayList<FavoriteItem>();
		items = new ArrayList<FavoriteItem>();
		pageViews = new ArrayList<View>();
		inflater = LayoutInflater.from(this);
		// The page layout is inflated with no parent, and every list and empty-state view is
		// looked up inside it rather than in the activity layout.
		pageView = inflater.inflate(R.layout.mylove, null);
		
		//初始化页面接点控件
		emptyLayout = (LinearLayout)pageView.findViewById(R.id.network_monitoring_layout);
		rippleButton = (RippleView)pageView.findViewById(R.id.look_look_list);
		pullRefreshLayout = (PullToRefreshLayout)pageView.findViewById(R.id.refresh_view);
		emptyIcon = (ImageView)pageView.findViewById(R.id.network_fail_prompt_iv);
		actionButton = (Button)pageView.findViewById(R.id.look_look_button);
		listView = (ListView) pageView.findViewById(R.id.hp_listview);
		// pageViews gets just this one page, so the pager adapter has a single page.
		pageViews.add(pageView);
	}

    private void setupPager()
    {
		vpager.setAdapter(new MyPagerAdapter(pageViews));
		vpager.setCurrentItem(0);
	}

	private void initCallback() {
		// Assigns the handler field that this class does not declare, giving the handler this
		// activity.
		handler = new MyLoveListHandler(this);
	}

	private void bindListeners(){
		vpager.setOnPageChangeListener(this);
		pullRefreshLayout.setOnRefreshListener(new FavoritesRefreshListener(this));
		rippleButton.setOnRippleCompleteListener(new FavoritesRippleRefreshListener(this));
		// Every listener is built with this activity and works on it through the static accessors.
		listView.setOnItemClickListener(new FavoriteMerchantClickListener(this));
	}

	private void initTitleBar() {
		getActionImageView().setVisibility(View.VISIBLE);
		getActionImageView().setBackgroundResource(R.drawable.edit_normal);
		getActionImageView().setOnClickListener(new EditToggleListener(this));
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		// Highlights the tab label that matches the selected page in green and greys the other
		// one.
		switch (position) {
		case 0:
			tv_cartoon.setTextColor(getResources().getColor(R.color.text_title_green));
			tv_radio.setTextColor(getResources().getColor(R.color.text_blackdeep_black));
			break;
		case 1:
			tv_cartoon.setTextColor(getResources().getColor(R.color.text_blackdeep_black));
			tv_radio.setTextColor(getResources().getColor(R.color.text_title_green));
			break;

		default:
			break;
		}
		currentPage = position;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cartoon_select:
			vpager.setCurrentItem(0);
			break;
		case R.id.radio_select:
			vpager.setCurrentItem(1);
			break;
		case R.id.delete:
			// 删除
			if (currentPage == 0) {
				this.showDeleteConfirm();
			}
			break;
		case R.id.select:
			//全选
			if(select.getText().toString().equals("全选")) {
				if (currentPage == 0 & adapter!=null) {
					adapter.applySelectionMode(SelectionMode.SELECT_ALL);
					adapter.notifyDataSetChanged();
				}
				select.setText("取消全选");
			}else if(select.getText().toString().equals("取消全选")) {
				if (currentPage == 0 & adapter!=null) {
					adapter.applySelectionMode(SelectionMode.DESELECT_ALL);
					adapter.notifyDataSetChanged();
				}
				select.setText("全选");
			}

			break;

		default:
			break;
		}
	}

	private void showDeleteConfirm() {
		// Counts the checked, non-null entries in items. With none checked, a notice is shown in
		// place of the confirmation dialog.
		int selectCount = 0;
		if(items != null) {
			for(FavoriteItem item : items) {
				if(item != null && item.isChecked) {
					selectCount++;
				}
			}
		}
		if (selectCount > 0) {
			CustomCommonDialog.Builder alert = new CustomCommonDialog.Builder(this);
			alert.setMessage("确定删除吗？");
			alert.setTitle("删除提示");
			alert.setNegativeButton("取消",
					new DialogDismissListener(this));
			// The positive button hands the deletion to DeleteConfirmListener, and the negative
			// one only closes the dialog through DialogDismissListener.
			alert.setPositiveButton("确定", new DeleteConfirmListener(this));
			alert.create().show();
		} else {
			showAlert("未选中任何条目!");
		}
	}

    // Static accessors taking the activity as their first argument. They are the only way the
    // listener, handler and Rx helper classes reach these private fields.
    public static MyViewPager getVpager(MyLoveListActivity ctx) {
		return ctx.vpager;
	}

	public static LinearLayout getBottomlyts(MyLoveListActivity ctx) {
		return ctx.bottomlyts;
	}

	public static int getCurrentPage(MyLoveListActivity ctx) {
		return ctx.currentPage;
	}
	
	public static LinearLayout getEmptyLayout(MyLoveListActivity ctx) {
		return ctx.emptyLayout;
	}
	
	public static PullToRefreshLayout getRefreshLayout(MyLoveListActivity ctx) {
		return ctx.pullRefreshLayout;
	}
	
	public static ImageView getEmptyIcon(MyLoveListActivity ctx) {
		return ctx.emptyIcon;
	}
	
	public static Button getActionButton(MyLoveListActivity ctx) {
		return ctx.actionButton;
	}
	
	public static FavoriteAdapter getAdapter(MyLoveListActivity ctx) {
		return ctx.adapter;
	}
	
	// Stores the latest paging response; updateView reads total, per_page and current_page from
	// it.
	public static void setFavoriteWrapper(MyLoveListActivity ctx, LeFavoriteItemWrapper w) {
		ctx.favoriteWrapper = w;
	}
	
	public static LeFavoriteItemWrapper getFavoriteWrapper(MyLoveListActivity ctx) {
		return ctx.favoriteWrapper;
	}
	
	public static void setLoadedItems(MyLoveListActivity ctx, ArrayList<FavoriteItem>  items) {
		ctx.loadedItems = items;
	}
	
	public static ArrayList<FavoriteItem> getLoadedItems(MyLoveListActivity ctx) {
		return ctx.loadedItems;
	}
	
	public static ArrayList<FavoriteItem> getItems(MyLoveListActivity ctx) {
		return ctx.items;
	}
	
	public static void setUser(MyLoveListActivity ctx, LeUser user)
	{
		ctx.currentUser = user;
	}
	
	public static LeUser getUser(MyLoveListActivity ctx)
	{
		return ctx.currentUser;
	}
	
	// pageNumber starts at 1 and is changed only through this setter, so each caller decides which
	// page to request next.
	public static void setPageNumber(MyLoveListActivity ctx, int p)
	{
		ctx.pageNumber = p;
	}
	
	public static int getPageNumber(MyLoveListActivity ctx)
	{
		return ctx.pageNumber;
	}
}
