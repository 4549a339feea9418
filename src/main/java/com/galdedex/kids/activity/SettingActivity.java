/*
 * Settings screen that sends each button click to a confirm dialog, another screen, the Baidu
 * update SDK or the phone dialer. Listener classes outside this class reach its fields and private
 * work through public static accessors and run* methods that take the activity as an argument.
 * Float-window visibility is read from preferences in onResume, and the field is written back in
 * onPause. clearLocalData performs logout. It removes preference keys, history files and ACache,
 * resets login flags, calls the app's logout and then starts LoginActivity.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.autoupdatesdk.BDAutoUpdateSDK;
import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.ACache;
import com.galdedex.kids.util.CacheManager;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.EtvConfig;
import com.galdedex.kids.util.LePreference;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.widget.CustomCommonDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.droidparts.annotation.inject.InjectView;

import unnamed.CancelCacheListener;
import unnamed.CancelTemplateListener;
import unnamed.ClearCacheTask;
import unnamed.ConfirmCacheListener;
import unnamed.ConfirmTemplateListener;
import unnamed.ExitClickListener;
import unnamed.FloatWindowCheckedListener;
import unnamed.InnerIpCheckedListener;
import unnamed.ServicePhoneAdapter;
import unnamed.ServicePhoneDialClickListener;
import unnamed.UpdateCallback;
import unnamed.UserInfoCallback;

/**
 * 设置页面
 */
public class SettingActivity extends BaseActivity implements View.OnClickListener{
	@InjectView(id = R.id.setting_clearcache_btn, click = true)
	private View setting_clearcache_btn;
	@InjectView(id = R.id.setting_clear_template_btn, click = true)
	private Button setting_clear_template_btn;
	@InjectView(id = R.id.setting_floatwindow_checkbox, click = true)
	private CheckBox mFloatWindowCheckBox;
	@InjectView(id = R.id.setting_update_btn, click = true)
	private View setting_update_btn;
	@InjectView(id = R.id.setting_feedback_btn, click = true)
	private Button setting_feedback_btn;
	@InjectView(id = R.id.setting_about_btn, click = true)
	private Button setting_about_btn;
	@InjectView(id = R.id.setting_faq_btn, click = true)
	private Button btn_faq;

	// 客服电话
	@InjectView(id = R.id.setting_customerservice_btn, click = true)
	private Button btn_customservice;

	@InjectView(id = R.id.currentsoftversion_textview)
	private TextView currentSoftVersionTextView;
	@InjectView(id = R.id.tv_cachesize)
	private TextView tv_cachesize;
	@InjectView(id = R.id.setting_freeexplain, click = true)
	private View setting_freeexplain_btn;
	@InjectView(id = R.id.connectinnerip_onoff)
	private CheckBox connectinnerip_onoff;
	@InjectView(id = R.id.setting_userknow, click = true)
	private View setting_userknow_btn;

	// 退出按钮
	@InjectView(id = R.id.exit_imageview, click = true)
	private View exitImageView;

	/**
	 * Mirrors the floatWindowVisibility preference. Its default of true matches the default read
	 * in onResume, and onPause saves it on every pause.
	 */
	private boolean floatWindowVisible = true;
	// 电话拨打页面dialog按钮
	public List<String> phoneList = new ArrayList<String>();
	// 客服电话截取
	String[] phoneNumbers;
	private AlertDialog.Builder dialogBuilder;
	/**
	 * Replaced on every showPhoneListDialog call. getDialog returns only the most recently created
	 * instance.
	 */
	private AlertDialog dialog;

	NotificationManager notificationManager;

	public static TextView getCacheSizeTextView(SettingActivity mThis) {
		return mThis.tv_cachesize;
	}

	public static CheckBox getConnectInnerIpCheckBox(SettingActivity mThis) {
		return mThis.connectinnerip_onoff;
	}

	public static void setFloatWindowVisible(SettingActivity mThis, boolean visible) {
		mThis.floatWindowVisible = visible;
	}

	public static boolean isFloatWindowVisible(SettingActivity mThis) {
		return mThis.floatWindowVisible;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_activity);
		setTitleText("设置");

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			currentSoftVersionTextView.setText(info.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		try {
			// The broad catch lets the screen still open if computing the cache size fails; the
			// label then keeps its layout text.
			String totalCacheSize = CacheManager.getCacheSize(this);
			tv_cachesize.setText(totalCacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 返回按钮
		exitImageView.setOnClickListener(new ExitClickListener(this));

		boolean connected = LePreference.getInstanceWithAppContext().getBoolean("connectinnerip", false);
		// The checked state is restored before the listener is attached, so restoring the saved
		// value does not fire InnerIpCheckedListener.
		connectinnerip_onoff.setChecked(connected);
		connectinnerip_onoff.setOnCheckedChangeListener(new InnerIpCheckedListener(this));
	}
	
	private void fetchUserInfo() {
		LeUser user = EtvKidsApp.getInstance().getCurrentUser();
		// Runs only when a user is logged in. The string passed to execute is the Chinese message
		// asking the user to check the network connection.
		if(user!=null){
			new CustomAsyncTask(this, new UserInfoCallback(this, user)).execute("获取信息失败，请检查网络连接!");
		}
	}

	public static void runClearLocalData(SettingActivity mThis) {
		mThis.clearLocalData();
	}
	private void clearLocalData() {

		// Called first, while EtvKidsApp still returns the current user; the app's logout call
		// comes later in this method.
		fetchUserInfo();

		// 清空历史记录
		LePreference.getInstanceWithAppContext().delete("TELLSTORY_CACHE");
		LePreference.getInstanceWithAppContext().delete("PUSHSTORY_CACHE");
		LePreference.getInstanceWithAppContext().delete("PUSHSLIDE_CACHE");
		LePreference.getInstanceWithAppContext().delete("SHARERANK_CACHE");
		LePreference.getInstanceWithAppContext().delete("LASTPUSH_TIMESTAMP");
		LePreference.getInstanceWithAppContext().delete("LAST_TIMESTAMP");
		LePreference.getInstanceWithAppContext().delete("openradiodetailcount");
		LePreference.getInstanceWithAppContext().delete("opensuitforbabydetailcount");
		// Deleting floatWindowVisibility means the next onResume falls back to the default of
		// true.
		LePreference.getInstanceWithAppContext().delete("floatWindowVisibility");
		LePreference.getInstanceWithAppContext().delete("playmode");
		// 发送注销的广播
		sendBroadcast(new Intent("com.galdedex.kids.activity.logout"));

		EtvConfig.isLogin = false;
		// Both static flags are cleared together, before the app's logout call and the switch to
		// the login screen.
		EtvConfig.isInfoFilled = false;

		// 清空历史搜索记录
		File directory = getFilesDir();
		// These are the same two history files that startClearCacheTask deletes. File.delete
		// returns false rather than throwing when a file is absent.
		File searchHistoryFile = new File(directory, "history_search_records.txt");
		searchHistoryFile.delete();
		File pushStoryHistoryFile = new File(directory, "push_story_search_records.txt");
		pushStoryHistoryFile.delete();
		// 清空cache
		ACache.get(this).clear();

		EtvKidsApp.getInstance().logout();

		Intent intent = new Intent(this, LoginActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		startActivity(intent);
	}

	public static AlertDialog getDialog(SettingActivity mThis) {
		return mThis.dialog;
	}

	@SuppressLint("InflateParams")
	public void showPhoneListDialog() {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// There is no parent view at inflation time, hence the InflateParams suppression on this
		// method.
		View view = inflater.inflate(R.layout.item_dialog_phone, null);
		ListView lv = (ListView) view.findViewById(R.id.lv_phone_list);
		// Arrays.asList gives a fixed-size list backed by phoneNumbers, and it replaces the
		// earlier phoneList.
		phoneList = Arrays.asList(phoneNumbers);
		lv.setAdapter(new ServicePhoneAdapter(this, this, phoneList));
		lv.setOnItemClickListener(new ServicePhoneDialClickListener(this));

		dialogBuilder = new AlertDialog.Builder(this);
		dialogBuilder.setView(view);
		dialog = dialogBuilder.create();

		// Sets the same view again with zero spacing on all four sides, so the dialog adds no
		// padding around the list.
		dialog.setView(view, 0, 0, 0, 0);
		dialog.show();
	}

	@Override
	public void onClick(View v) {
		// disclaimerIntent is used only by the disclaimer case. Both explain screens open
		// EtvExplainActivity and are told apart by the "title" extra.
		Intent disclaimerIntent = new Intent();
		switch (v.getId()) {
		case R.id.setting_freeexplain:
			// 免责说明
			disclaimerIntent.putExtra("title", "免责说明");
			disclaimerIntent.setClass(this, EtvExplainActivity.class);
			startActivity(disclaimerIntent);
			break;
		case R.id.setting_userknow:
			// 用户须知
			Intent noticeIntent = new Intent();
			noticeIntent.putExtra("title", "用户须知");
			noticeIntent.setClass(this, EtvExplainActivity.class);
			startActivity(noticeIntent);
			break;
		case R.id.setting_clearcache_btn:
			// 弹出对话框，清空本地缓存
			showClearCacheDialog();
			break;
		case R.id.setting_clear_template_btn:
			// 弹出对话框，清除影音模板
			showClearTemplateDialog();
			break;
		case R.id.setting_update_btn:
			// 升级
			// 弹出百度更新框
			BDAutoUpdateSDK.uiUpdateAction(SettingActivity.this, new UpdateCallback(this));
			break;
		case R.id.setting_feedback_btn:
			// 意见反馈
			Intent intent = new Intent(SettingActivity.this, SettingFeedbackActivity.class);
			startActivity(intent);
			// Must follow startActivity to apply the slide-in transition to this launch.
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		case R.id.setting_about_btn:
			// 关于
			SettingActivity.this.startActivity(new Intent(SettingActivity.this, SettingAboutActivity.class));
			overridePendingTransition(R.anim.left_in, R.anim.left_out);
			break;
		case R.id.setting_customerservice_btn:
			// servicePhones holds service numbers separated by single spaces. "A B" gives two entries
			// and opens the picker dialog; "A" alone dials directly. If servicePhones is empty,
			// phoneNumbers keeps its earlier value.
			if (Tools.isNotEmpty(EtvKidsApp.getInstance().servicePhones))
				phoneNumbers = EtvKidsApp.getInstance().servicePhones.split(" ");
			if (Tools.isNotEmpty(phoneNumbers)) {
				if (phoneNumbers.length > 1)
					showPhoneListDialog();
				else if (phoneNumbers.length == 1) {
					// ACTION_DIAL opens the dialer with the number filled in and lets the user
					// place the call.
					startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumbers[0])));
				}
			}
			break;
		default:
			break;
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// Saves whatever value the checkbox listener last set through setFloatWindowVisible.
		LePreference.getInstanceWithAppContext().save("floatWindowVisibility", floatWindowVisible);
	}

	@Override
	public void onResume() {
		super.onResume();
		floatWindowVisible = LePreference.getInstanceWithAppContext().getBoolean("floatWindowVisibility", true);
		mFloatWindowCheckBox.setChecked(floatWindowVisible);
		// A new listener is attached after setChecked on each resume, so restoring the stored
		// value does not trigger it.
		mFloatWindowCheckBox.setOnCheckedChangeListener(new FloatWindowCheckedListener(this));
	}

	public static void runDeleteMediaFiles(SettingActivity mThis, File dir){
		mThis.deleteMediaFiles(dir);
	}
	/**
	 * Walks the tree depth first and deletes only paths ending in .mp4, .mp3 or .lrc; null input
	 * does nothing. For example, dir/a.mp3, dir/sub/b.lrc and dir/c.txt lose a.mp3 and b.lrc,
	 * while c.txt and both directories stay.
	 */
	private void deleteMediaFiles(File dir) {
		if(dir != null){
			if(dir.isDirectory()){
				File[] files = dir.listFiles();
				for(File file : files){
					deleteMediaFiles(file);
				}
			}
			if(dir.getAbsolutePath().endsWith(".mp4") || dir.getAbsolutePath().endsWith(".mp3")
					|| dir.getAbsolutePath().endsWith(".lrc")){
				dir.delete();
			}
		}
	}

	/**
	 * The search-history files are removed with the cache, once the dialog is confirmed.
	 */
	private void showClearCacheDialog() {
		CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(SettingActivity.this).setTitle("提示").setMessage("确定清除本地缓存吗?")
				.setNegativeButton("取消", new CancelCacheListener(this)).setPositiveButton("确定", new ConfirmCacheListener(this));
		// Skipped while the activity is finishing, so no dialog window is attached to an activity
		// that is going away.
		if (!isFinishing()) {
			builder.create().show();
		}
	}

	public static void runClearCacheTask(SettingActivity mThis) {
		mThis.startClearCacheTask();
	}

	private void startClearCacheTask() {
		// 清空历史搜索记录
		File directory = getFilesDir();
		File searchHistoryFile = new File(directory, "history_search_records.txt");
		// The history files are deleted synchronously on the calling thread before ClearCacheTask
		// starts its own work.
		searchHistoryFile.delete();
		File pushStoryHistoryFile = new File(directory, "push_story_search_records.txt");
		pushStoryHistoryFile.delete();
		ClearCacheTask task = new ClearCacheTask(this);
		task.execute();
	}

	public static boolean runDeleteDirectory(SettingActivity mThis, File dir) {
		return mThis.deleteDirectory(dir);
	}
	/**
	 * Deletes children before their parent and stops at the first failed child. For example, if x
	 * fails in a directory holding x and y, y is not attempted and the directory remains. The
	 * result is dir.delete's outcome when every child succeeds.
	 */
	private boolean deleteDirectory(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDirectory(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	private void showClearTemplateDialog() {
		CustomCommonDialog.Builder builder = new CustomCommonDialog.Builder(SettingActivity.this).setTitle("提示").setMessage("确定清除下载的影音模板吗?")
				.setNegativeButton("取消", new CancelTemplateListener(this)).setPositiveButton("确定", new ConfirmTemplateListener(this));
		// Same guard as the cache dialog; here ConfirmTemplateListener handles the confirm button.
		if (!isFinishing()) {
			builder.create().show();
		}
	}
}
