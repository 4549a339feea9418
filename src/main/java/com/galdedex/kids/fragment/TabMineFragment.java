/*
 * The "mine" tab shows the current user's nickname and avatar, counts for orders and activities,
 * and sends taps on its views to login, order, activity, favorites, settings or web pages. Each
 * resume refreshes the avatar and starts two CustomAsyncTask loads, OrderSummaryTask and
 * ActivitySummaryTask, which are handed this fragment. The static get, set and invoke helpers
 * expose its summary lists, count labels, avatar refresh and logout to those other classes. A
 * MineHandler is armed on resume to get message 1 after five seconds, cleared on pause and dropped
 * on destroy. Scrolling fades the header image in as the content moves.
 */
package com.galdedex.kids.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.activity.BaseActivity;
import com.galdedex.kids.activity.LoginActivity;
import com.galdedex.kids.activity.MyActionActivity;
import com.galdedex.kids.activity.MyLoveListActivity;
import com.galdedex.kids.activity.MyOrderActivity;
import com.galdedex.kids.activity.PersonalInformationActivity2;
import com.galdedex.kids.activity.SettingActivity;
import com.galdedex.kids.activity.WebViewContainerActivity;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.model.OrderSummary;
import com.galdedex.kids.util.ACache;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.ImageUtils;
import com.galdedex.kids.util.LePreference;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.view.CircularImageView;
import com.andexert.library.RippleView;
import com.galdedex.kids.view.scrollview.ObservableScrollView;
import com.galdedex.kids.view.scrollview.OnScrollChangedCallback;

import java.io.File;
import java.util.ArrayList;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ActivitySummaryTask;
import unnamed.ElderAvatarSaveTask;
import unnamed.EventLogger;
import unnamed.LogoutClickListener;
import unnamed.MineHandler;
import unnamed.OrderSummaryTask;

public class TabMineFragment extends BaseFragment implements View.OnClickListener, OnScrollChangedCallback {
	private static final String TAG = TabMineFragment.class.getSimpleName();
	/**
	 * With click = true the injector routes taps on each of these views to onClick, whose switch
	 * dispatches on the view id.
	 */
	@InjectView(click = true, id = R.id.home_face_img) private CircularImageView home_face_img;
	@InjectView(click = true, id = R.id.viewscore_txt) private TextView tv_score;
	@InjectView(click = true, id = R.id.tv_clicklogin) private TextView tv_clicklogin;
	@InjectView(click = true, id = R.id.tv_allorder) private View tv_allOrder;
	@InjectView(click = true, id = R.id.tv_allaction) private View tv_allaction;
	@InjectView(click = true, id = R.id.img_setting) private ImageView img_setting;
	@InjectView(click = true, id = R.id.fl_wait2pay) private View fl_wait2pay;
	@InjectView(click = true, id = R.id.fl_wait2use) private View fl_wait2use;
	@InjectView(click = true, id = R.id.fl_wait2join) private View fl_wait2join;
	@InjectView(click = true, id = R.id.fl_havejoin) private View fl_havejoin;
	@InjectView(click = true, id = R.id.rt_mylovely) private LinearLayout rt_mylovely;
	private BaseActivity hostActivity;
	
	/**
	 * Scaled avatar decoded from the stored local image; once set it is reused, so a later change
	 * to the stored path is not re-read by this fragment instance.
	 */
	private Bitmap headBitmap;
	@InjectView(id = R.id.img_vip) private ImageView img_vip;
	/**
	 * Refreshed from EtvKidsApp on each nickname update and when the tab becomes visible; the
	 * click handlers treat a null current user as logged out.
	 */
	private LeUser user;
	@InjectView(id = R.id.scrollview) private ObservableScrollView mScrollView;
	@InjectView(id = R.id.ripple_exit) private RippleView mExitRippleView; 
	@InjectView(id = R.id.img_head) private ImageView mHeadImg; 
	/**
	 * These four count labels are looked up by hand in createView rather than injected, and the
	 * static getters below hand them out.
	 */
	private TextView  wait2payText;
	private TextView  wait2useText;
	private TextView wait2joinText;
	private TextView haveJoinText;
	public static TextView getWait2payText(TabMineFragment obj){
		return obj.wait2payText;
	}
	public static TextView getWait2useText(TabMineFragment obj){
		return obj.wait2useText;
	}
	public static TextView getWait2joinText(TabMineFragment obj){
		return obj.wait2joinText;
	}
	public static TextView getHaveJoinText(TabMineFragment obj){
		return obj.haveJoinText;
	}
	private ArrayList<OrderSummary> orderSummaries;
	private ArrayList<OrderSummary> actionSummaries;
	public TabMineFragment(BaseActivity activity){
		this.hostActivity=activity;
	}
	/**
	 * The framework uses this no-argument constructor when it recreates the fragment, and
	 * hostActivity then stays null.
	 */
	public TabMineFragment() {
	}
	// The host context under the name ElderAvatarSaveTask reads; the same object as activity.
	public Context context;
	@Override
	public View createView(Bundle savedInstanceState, LayoutInflater inflater, ViewGroup container) {
		context = activity;
		// The container is passed only for layout parameters; attachToRoot is false because the
		// fragment machinery adds the view itself.
		View view = LayoutInflater.from(activity).inflate(R.layout.tab_page_3, container, false);
		wait2payText = (TextView)view.findViewById(R.id.tv_wait2paynum);
		wait2useText = (TextView)view.findViewById(R.id.tv_wait2usenum);
		wait2joinText = (TextView)view.findViewById(R.id.tv_wait2joinnum);
		haveJoinText = (TextView)view.findViewById(R.id.tv_havejoinnum);
		return view;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Sets the name label from the current user before the listeners are attached.
		updateNickname();
		this.setupListeners();
	}
	
	/**
	 * Raw ArrayList accessors; getters return whatever list was last stored, or null before the
	 * first store.
	 */
	public static ArrayList getOrderSummaries(TabMineFragment obj){
		return obj.orderSummaries;
	}
	
	public static void setOrderSummaries(TabMineFragment obj,ArrayList lists){
		obj.orderSummaries=lists;
	}
	public static void setActionSummaries(TabMineFragment obj,ArrayList lists){
		obj.actionSummaries=lists;
	}
	public static ArrayList getActionSummaries(TabMineFragment obj){
		return obj.actionSummaries;
	}
	
	private void loadOrderSummaries(){
		// Called on every resume, so the counts are reloaded each time the tab comes back.
		new CustomAsyncTask(getActivity(), new OrderSummaryTask(this)).execute();
	}
	private void loadActionSummaries(){
		new CustomAsyncTask(getActivity(), new ActivitySummaryTask(this)).execute();
	}
	/**
	 * A blank nickname falls back to "用户" plus the id, so id 42 shows "用户42"; with no user the
	 * label keeps its current text.
	 */
	private void updateNickname(){
		user = EtvKidsApp.getInstance().getCurrentUser();
		if(user != null){
			if(Tools.isNullStr(user.nickname)){
				tv_clicklogin.setText("用户" + user.id);
			}else{
				tv_clicklogin.setText(user.nickname);
			}
		}			
	}

	private void setupListeners() {
		img_setting.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		// Logout runs when the ripple animation completes rather than on the raw tap.
		mExitRippleView.setOnRippleCompleteListener(new LogoutClickListener(this));
		mScrollView.setOnScrollChangedCallback(this);
	}

	public static void invokeUpdateHeadImage(TabMineFragment obj){
		obj.updateHeadImage();
	}
	/**
	 * The img_vip check keeps this from touching views before they exist, since setUserVisibleHint
	 * can call it early. A stored local image path wins over the user's avatar URL.
	 */
	private void updateHeadImage() {
		if(img_vip != null){
			updateNickname();				
			SharedPreferences sp = activity.getSharedPreferences("com.galdedex.user", BaseActivity.MODE_PRIVATE);
			String parent_imagePath = sp.getString("parent_image", "");
			if(Tools.isNotEmpty(parent_imagePath)){
				Uri parent_imageUri = Uri.parse(parent_imagePath);
				// Decodes and crops to 300 by 300 only while no bitmap is cached; if decoding
				// fails the cache stays null and the next call tries again.
				if(headBitmap == null){
					Bitmap temp = ImageUtils.getBitmapFromUri(activity, parent_imageUri);
					if(temp != null){
						headBitmap	= ImageUtils.scaleCropToFit(temp, 300, 300, true);
					}	
				}
				// Clearing the URI first drops any URI-based image, so a null cached bitmap leaves
				// the view empty.
				home_face_img.setImageURI(null);
				home_face_img.setImageBitmap(headBitmap);
			}else if(Tools.isEmpty(parent_imagePath) && user != null){
				// With no local image and a logged-in user, the avatar URL goes to
				// ElderAvatarSaveTask; blank URLs are skipped below.
				loadHeadImageFromUrl(user.avatar);
			}else if(Tools.isEmpty(parent_imagePath)){
			}
		}
	}
	private void loadHeadImageFromUrl(String imgUrl){
		if(!Tools.isNullStr(imgUrl)){
			new ElderAvatarSaveTask(this).execute(new String[]{imgUrl});
		}
	}
	private void startLoginActivity(){
		Intent it = new Intent();
		it.setClass(activity, LoginActivity.class);
		// CLEAR_TOP with SINGLE_TOP finishes the activities above an existing LoginActivity and
		// reuses that instance instead of stacking a new one.
		it.addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(it);
	}
	@Override
	public void onClick(View vObj) {
		Intent it = new Intent();
		switch (vObj.getId()) {
		case R.id.tv_allaction:
			it.setClass(activity,MyActionActivity.class);
			// The targets receive the counts as currently displayed, and "page" marks the entry
			// tapped: 0 for the "all" entry, 1 and 2 for the two status tiles.
			it.putExtra("tv_wait2joinnum", wait2joinText.getText().toString());
			it.putExtra("tv_havejoinnum", haveJoinText.getText().toString());
			it.putExtra("page", 0);
			startActivity(it);
			break;
		case R.id.rt_mylovely:
			if(EtvKidsApp.getInstance().getCurrentUser()!=null){
				it.setClass(activity,MyLoveListActivity.class);
				startActivity(it);
			}else{
				startLoginActivity();
			}
			break;
		case R.id.fl_wait2pay:
			it.setClass(activity,MyOrderActivity.class);
			it.putExtra("tv_wait2paynum", wait2payText.getText().toString());
			it.putExtra("tv_wait2usenum", wait2useText.getText().toString());
			it.putExtra("page", 1);
			startActivity(it);
			break;
		case R.id.fl_wait2use:
			it.setClass(activity,MyOrderActivity.class);
			it.putExtra("tv_wait2paynum", wait2payText.getText().toString());
			it.putExtra("tv_wait2usenum", wait2useText.getText().toString());
			it.putExtra("page", 2);
			startActivity(it);
			break;
		case R.id.tv_allorder:
			it.setClass(activity,MyOrderActivity.class);
			it.putExtra("tv_wait2paynum", wait2payText.getText().toString());
			it.putExtra("tv_wait2usenum", wait2useText.getText().toString());
			it.putExtra("page", 0);
			startActivity(it);
			break;
		case R.id.fl_wait2join:
			it.setClass(activity,MyActionActivity.class);
			it.putExtra("page", 1);
			it.putExtra("tv_wait2joinnum", wait2joinText.getText().toString());
			it.putExtra("tv_havejoinnum", haveJoinText.getText().toString());
			startActivity(it);
			break;
		case R.id.fl_havejoin:
			it.setClass(activity,MyActionActivity.class);
			it.putExtra("page", 2);
			it.putExtra("tv_wait2joinnum", wait2joinText.getText().toString());
			it.putExtra("tv_havejoinnum", haveJoinText.getText().toString());
			startActivity(it);
			break;
		case R.id.home_face_img:
			if(EtvKidsApp.getInstance().getCurrentUser()==null){
				startLoginActivity();
			}else{
				it.setClass(activity,PersonalInformationActivity2.class);
				startActivity(it);
			}
			break;
		case R.id.tv_clicklogin:
			// Unlike the avatar and favorites cases, this one tests EtvConfig.isLogin, the flag
			// that logout resets, rather than the current user.
			if(EtvConfig.isLogin){
				it.setClass(activity,PersonalInformationActivity2.class);
				startActivity(it);
			}else{
				startLoginActivity();
			}
			break;
		case R.id.img_setting:
			it.setClass(activity,SettingActivity.class);
			startActivity(it);
			break;
		case R.id.viewscore_txt:
		case R.id.tv_wenxi:
			it.putExtra("h5url", "http://h5.kids-host.example/score/");
			it.setClass(activity,WebViewContainerActivity.class);
			startActivity(it);
			break;
		default:
			break;
		}

	};
	@Override
	public void setUserVisibleHint(boolean hint){
		super.setUserVisibleHint(hint);
		// Only a change to visible refreshes the user and avatar; hiding the tab does nothing
		// extra.
		if(hint){
			user = EtvKidsApp.getInstance().getCurrentUser();
			updateHeadImage();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		EventLogger.onPageStart(TAG);
		// Removing message 1 before sending keeps a single pending message however many times the
		// fragment resumes.
		handler.removeMessages(1);
		handler.sendEmptyMessageDelayed(1, 5 * 1000);
		Tools.isNotEmpty(LePreference.getInstanceWithAppContext().getString("clickmymsg"));
		this.updateHeadImage();
		loadOrderSummaries();
		loadActionSummaries();
	}
	@Override
	public void onDestroy() {
		if (handler != null) {
			// Passing null removes every pending callback and message, and nulling the field
			// releases the handler.
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		super.onDestroy();
	}
	@Override
	public void onPause() {
		super.onPause();
		EventLogger.onPageEnd(TAG);
		// The delayed message does not fire while paused; onResume arms it again.
		handler.removeMessages(1);
	}
	public static void invokeLogout(TabMineFragment obj){
		obj.logout();
	}
	/**
	 * Clears cached preferences, broadcasts the logout, resets the login flags, deletes both
	 * search history files and the ACache, logs out of the app, then opens the login screen.
	 */
	private void logout(){
		LePreference.getInstanceWithAppContext().delete("TELLSTORY_CACHE");
		LePreference.getInstanceWithAppContext().delete("PUSHSTORY_CACHE");
		LePreference.getInstanceWithAppContext().delete("PUSHSLIDE_CACHE");
		LePreference.getInstanceWithAppContext().delete("SHARERANK_CACHE");
		LePreference.getInstanceWithAppContext().delete("LASTPUSH_TIMESTAMP");
		LePreference.getInstanceWithAppContext().delete("LAST_TIMESTAMP");
		LePreference.getInstanceWithAppContext().delete("openradiodetailcount");
		LePreference.getInstanceWithAppContext().delete("opensuitforbabydetailcount");
		LePreference.getInstanceWithAppContext().delete("floatWindowVisibility");
		LePreference.getInstanceWithAppContext().delete("playmode");
        
        Intent intent = new Intent("com.galdedex.kids.activity.logout");
        // Other components registered for this action string get the logout notice before the
        // local data is wiped.
        getActivity().sendBroadcast(intent);
		EtvConfig.isLogin = false;
		EtvConfig.isInfoFilled = false;
		//清空搜索历史
		File fileDir = getActivity().getFilesDir();
		File historyFile = new File(fileDir, "history_search_records.txt");
		File pushStoryHistoryFile = new File(fileDir, "push_story_search_records.txt");
		// File.delete returns false instead of throwing when a file is absent, so a missing
		// history file is harmless.
		historyFile.delete();
		pushStoryHistoryFile.delete();
		
		ACache.get(getActivity()).clear();
		
		// App-level logout comes after all local caches are cleared, just before the jump to
		// login.
		EtvKidsApp.getInstance().logout();
		// 跳转到登录界面
		Intent it = new Intent(getActivity(), LoginActivity.class);
		it.addFlags(
				Intent.FLAG_ACTIVITY_CLEAR_TOP |
				Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(it);	
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new MineHandler(this);
	@Override
	public void onScroll(int l, int scrollY) {
		// headerHeight holds the scroll view's own height, so scrollable is how far the content
		// can move. With a view 800 high, content 1300 and scrollY 250, the ratio is 250/500 =
		// 0.5.
		final int headerHeight = mScrollView.getHeight();
        final int scrollHeight = mScrollView.getChildAt(0).getMeasuredHeight();
        final int scrollable = scrollHeight - headerHeight;
        float ratio = 0;
        if (scrollable > 0){
            ratio = (float) scrollY / scrollable;
        } else{
            // When the content fits in the view, a fixed 500 pixels stands in as the divisor.
            ratio = (float) scrollY / 500;
        }
        mHeadImg.setAlpha(1*ratio);
	}
}
