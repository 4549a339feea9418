/*
 * Common base for the app's screens: onCreate inflates a title bar, and setContentView(int) places
 * each layout below that bar before running DroidParts injection. Subclasses therefore call
 * super.onCreate before setContentView(int). The base also refreshes the current user from the
 * application on create and resume, and manages one reusable loading dialog that is built lazily
 * and dropped on dismiss. It toggles the title-bar progress bar and can register a connectivity
 * receiver on request. A Handler made in the constructor and a reflectively found
 * overridePendingTransition method support messaging and slide transitions.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galdedex.kids.EtvKidsApp;
import com.galdedex.kids.R;
import com.galdedex.kids.model.LeUser;
import com.galdedex.kids.util.AlertMessage;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.CustomAsyncTask;
import com.galdedex.kids.util.Tools;
import com.galdedex.kids.widget.LoadingDialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import unnamed.BaseActivityBackListener;
import unnamed.BaseActivityHandler;
import unnamed.BaseActivityTouchListener;
import unnamed.LoadingCancelListener;
import unnamed.NetworkChangeReceiver;
import org.droidparts.Injector;

/**
 * 基础Activity
 * 
 * 
 */
@SuppressLint({"HandlerLeak", "Registered"})
public class BaseActivity extends FragmentActivity {
	public ImageButton backButton;
	// 不包含标题栏的内容视图
	private View customContentView;
	// 可扩展的内容视图，可通过setExContentView(View)进行设置
	private LinearLayout exContentLayout; 
	protected TextView titleView; 
	// Reloaded in onCreate and onResume, so it reflects changes made while this screen was in the
	// background.
	protected LeUser user;
	public ImageView secondImageView;
	public TextView actionTextView;
	protected ImageView actionImageView;
	// Created in the constructor, so it exists before onCreate runs.
	public Handler handler;
	public View titleBarView;
	public Animation enterAnimation;
	private RelativeLayout rootLayout;
	private ProgressBar progressBar;
	private NetworkChangeReceiver connectivityReceiver;
	// Built lazily by the show methods and set to null on dismiss, so a show after a dismiss
	// creates a new dialog.
	private LoadingDialog loadingDialog;
	// onPrepareDialog compares against this id before it refreshes the dialog text.
	private final int dialogId = 100; // 对话框ID
	private String dialogMessage;// 对话框中显示的信息
	// Stays null if the lookup fails; applyTransitionAnim then does nothing.
	public static Method overridePendingTransitionMethod;

	static {
		try {
			// Found once, when the class loads, by name and the signature (int, int).
			overridePendingTransitionMethod = Activity.class.getMethod(
					"overridePendingTransition", new Class[] { Integer.TYPE,
							Integer.TYPE });
		} catch (NoSuchMethodException e) {
			// Ignore because method will be null
		}
	}

	public BaseActivity() {
		super();
		handler = new BaseActivityHandler(this);
	}

	public void setContentView(int id) {
		// Injection runs after wrapping because it looks up views in the content just set; until
		// then the annotated fields are null.
		wrapContentView(id);
		Injector.inject(this);
	}
	
	/**
	 * 显示进度条
	 */
	public void showProgress() {
		// progressBar is found in onCreate, so calling this earlier throws NullPointerException.
		progressBar.setVisibility(View.VISIBLE);
	}
	/**
	 * 隐藏进度条
	 */
	public void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}
	/**
	 * 
	 *
	 *            提示信息
	 */
	public void showAlert(String info) {
		// Null or empty text shows nothing.
		if (Tools.isNotNullStr(info)) {
			AlertMessage.show(this, info);
		}
	}
	
	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 强制为竖屏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		if(!getIntent().getBooleanExtra("isNeedOritation", false)){
			setPortraitOrientation();
		}
		super.onCreate(savedInstanceState);
		// Inflated with no parent so that wrapContentView or setExContentView can add it to their
		// own root.
		titleBarView = LayoutInflater.from(this).inflate(R.layout.title_bar, null);
		user=EtvKidsApp.getInstance().getCurrentUser();
		enterAnimation = AnimationUtils.loadAnimation(this,R.anim.modal_in);
		progressBar = (ProgressBar) titleBarView.findViewById(R.id.load_progress);
		backButton= (ImageButton) titleBarView.findViewById(R.id.title_back);
		titleView = (TextView) titleBarView.findViewById(R.id.title_name);
		actionImageView=(ImageView) titleBarView.findViewById(R.id.title_action);
		actionImageView.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		secondImageView=(ImageView) titleBarView.findViewById(R.id.title_action2);
		actionTextView=(TextView) titleBarView.findViewById(R.id.title_action_tv);
		actionTextView.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
		backButton.setOnTouchListener(new BaseActivityTouchListener(this));
		backButton.setOnClickListener(new BaseActivityBackListener(this));
	    // Only built here; registerNetworkReceiver must be called to make it receive anything.
	    connectivityReceiver = new NetworkChangeReceiver(this, null);
	}
	@Override
	protected void onResume() {
		super.onResume();
		user=EtvKidsApp.getInstance().getCurrentUser();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@SuppressWarnings("deprecation")
	@Override
	@Deprecated
	protected void onPrepareDialog(int id, Dialog dialog) {
		// Only the dialog with dialogId gets its text refreshed from dialogMessage.
		if (id == dialogId && dialog != null) {
			((LoadingDialog) dialog).setDialogContent(dialogMessage);
		}
		super.onPrepareDialog(id, dialog);
	}

	// If a dialog is already showing it is reused and only its text changes. Show is skipped once
	// the activity is finishing. Exceptions are swallowed, so a failed show never reaches the
	// caller.
	public void showLoadingDialog(String msg) {
		dialogMessage = msg;
		try {
			if (null == loadingDialog) {
				loadingDialog = createLoadingDialog();
			}
			if (null != loadingDialog) {
				loadingDialog.setDialogContent(dialogMessage);
				if (!isFinishing()) {
					loadingDialog.show();
				}
			}
		} catch (Exception e) {
		}
	}

	// Same as showLoadingDialog, but the task and cancel listener are also set on the dialog,
	// including when an existing one is reused.
	public void showLoadingDialogWithTask(CustomAsyncTask task, String msg,
			LoadingCancelListener cancelListener) {
		dialogMessage = msg;
		try {
			if (null == loadingDialog) {
				loadingDialog = createLoadingDialog();
			}
			if (null != loadingDialog) {
				loadingDialog.setAttachedAsyncTask(task);
				loadingDialog.setCancelLoadingDialogListener(cancelListener);
				loadingDialog.setDialogContent(dialogMessage);
				if (!isFinishing()) {
					loadingDialog.show();
				}
			}
		} catch (Exception e) {
		}
	}

	private LoadingDialog createLoadingDialog() {
		LoadingDialog dialog = new LoadingDialog(this, R.style.LoadingDialogStyle);
		// Touching outside the dialog does not close it; only the dialog's own cancel path does.
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}
	
	public void dismissLoadingDialog() {
		try {
			if (null != loadingDialog) {
				loadingDialog.dismiss();
				// Clearing the reference makes the next show build a fresh dialog.
				loadingDialog = null;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Applied after super so the closing screen uses the right-to-center exit animation.
		overridePendingTransition(R.anim.no_horizontal, R.anim.anim_right_to_center);
	}
	
	protected void setPortraitOrientation() {
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	/**
	 * 获取标题栏右侧按钮
	 */
	public ImageView getActionImageView() {
		return actionImageView;
	}

	/**
	 * 设置中部标题
	 */
	public void setTitleText(String titleText) {
		if (titleView != null) {
			titleView.setText(titleText);
		}
	}
	
	/**
	 * 设置中部标题
	 */
	@Override
	public void setTitle(CharSequence title) {
		if (titleView != null) {
			titleView.setText(title);
		}
	}
	
	/**
	 * 设置中部标题
	 */
	@Override
	public void setTitle(int title) {
		titleView.setText(getString(title));
	}

	public void hideTitleBar() {
		if (titleBarView != null) {
			titleBarView.setVisibility(View.GONE);
		}
	}

	// Builds a new RelativeLayout root with the title bar and places the inflated layout BELOW it.
	// It needs titleBarView from onCreate. On a repeat call, the old root is cleared first so the
	// title bar loses its previous parent; otherwise addView would throw IllegalStateException.
	public void wrapContentView(int id) {
		if (rootLayout != null) {
			rootLayout.removeAllViews();
		}
		LayoutInflater mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		customContentView = mInflater.inflate(id, null);
		rootLayout = new RelativeLayout(this);
		rootLayout.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
						android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
						android.widget.RelativeLayout.LayoutParams.FILL_PARENT));
		titleBarView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(
						android.widget.RelativeLayout.LayoutParams.FILL_PARENT,
						android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT));
		rootLayout.addView(titleBarView);
		RelativeLayout.LayoutParams relParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT,
				RelativeLayout.LayoutParams.FILL_PARENT);
		// 内容视图位于标题栏下方
		relParams.addRule(RelativeLayout.BELOW, rootLayout.getChildAt(0).getId());
		customContentView.setLayoutParams(relParams);
		rootLayout.addView(customContentView);
		// Passes a View, so this calls the platform overload and not this class's int overload,
		// and does not recurse.
		setContentView(rootLayout);
	}

	public void applyTransitionAnim() {
		if (overridePendingTransitionMethod != null) {
			try {
				// When this activity is embedded in a parent activity, the transition is applied
				// to the parent.
				Activity parentActivity = getParent();
				if (parentActivity == null) {
					parentActivity = this;
				}
				overridePendingTransitionMethod.invoke(parentActivity,
						R.anim.slide_in_from_right, R.anim.slide_out_to_left);
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (Exception e) {
			}
		}
	}
	
	
	/**
	 * 注册网络变化接收器
	 */
	public void registerNetworkReceiver() {
		// The receiver is built in onCreate, so a call before that registers nothing.
		if (null != connectivityReceiver) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			registerReceiver(connectivityReceiver, filter);
		}
	}

	public void unregisterNetworkReceiver() {
		if (null != connectivityReceiver)
			try {
				// Unregistering a receiver that is not registered throws IllegalArgumentException,
				// which is ignored here so a repeat call does no harm.
				unregisterReceiver(connectivityReceiver);
			} catch (IllegalArgumentException e) {
			}
	}

	/**
	 * 子类可实现该方法
	 */
	public void onNetworkConnected() {}

	/**
	 * 默认提示“请检查网络连接”，子类可通过重写该方法改变提示
	 */
	public void showNetworkError() {
		showAlert("请检查网络连接");
	}
	
	/**
	 * 设置可扩展的视图内容
	 * 
	 * @param v
	 */
	public void setExContentView(View v) {
		// Alternative to wrapContentView: a vertical LinearLayout with the title bar on top and v
		// filling the rest, reused across calls.
		v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		if (exContentLayout == null) {
			exContentLayout = new LinearLayout(this);
			exContentLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
			exContentLayout.setOrientation(LinearLayout.VERTICAL);
		} else {
			exContentLayout.removeAllViews();
		}
		exContentLayout.removeAllViews();
		exContentLayout.addView(titleBarView);// 添加标题栏
		// A view can have only one parent, so v is detached from any earlier one before it is
		// added.
		if(v.getParent()!=null){
			((ViewGroup)v.getParent()).removeView(v);
		}
		exContentLayout.addView(v);// 添加扩展内容视图
		setContentView(exContentLayout);
	}
	
}
