/*
 * Shows a web page in a WebView, with the address taken from the intent's "link" extra, and turns
 * two link schemes into native navigation. onCreate sets up the page first and only then reads the
 * "shouldshare" and "hidetitle" flags, adding a share button to the title bar when sharing is
 * asked for. handleScheme is public and takes links from outside this class. "tmh:" links open
 * screens of this app, and "alipay:" links open a fixed external package. The back key walks the
 * page history before it leaves the screen.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdedex.kids.R;
import com.galdedex.kids.util.CommonUtil;
import com.galdedex.kids.util.Tools;

import org.droidparts.annotation.inject.InjectView;

import java.util.List;

import unnamed.JsBridge;
import unnamed.ShareClickListener;
import unnamed.SliderWebViewClient;

@SuppressLint("JavascriptInterface")
public class SliderActivity  extends BaseActivity  {
	@InjectView(id = R.id.slider)
	private WebView slider;

	
	/**
	 * Holds the "link" extra; only the title choice reads it, and the page load reads the extra
	 * again.
	 */
	private String linkUrl;
	/**
	 * Both flags are false unless the intent sets them, and they are read only after initWebView
	 * has already run.
	 */
	boolean shouldShare;
	boolean hideTitle;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_slider);
		initWebView();
		if(getIntent()!=null) {
			shouldShare = getIntent().getBooleanExtra("shouldshare", false);
			hideTitle = getIntent().getBooleanExtra("hidetitle", false);
		}
		if(shouldShare) {
			actionImageView.setBackgroundResource(R.drawable.share_button_selector);
			actionImageView.setVisibility(View.VISIBLE);
			actionImageView.setOnTouchListener(CommonUtil.VIEW_TOUCH_DARK);
			actionImageView.setOnClickListener(new ShareClickListener(this));
		}
	}
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {

		// Loads an empty document with a file base URL, so the view starts blank until the real
		// address is loaded at the end of this method.
		slider.loadDataWithBaseURL("file:///android_res/drawable/", "", "text/html","UTF-8", null);
		linkUrl = getIntent().getStringExtra("link");


		// The title depends on whether the address contains "refund_notification"; the empty check
		// keeps contains from being called on a missing extra.
		if (Tools.isNotEmpty(linkUrl) && linkUrl.contains("refund_notification"))
			setTitleText("\u9000\u6b3e\u987b\u77e5");		
		else
			setTitleText("\u5185\u5bb9\u5c55\u793a");
		slider.setWebViewClient(new SliderWebViewClient(this));
		WebSettings settings = slider.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(false);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(true); // 支持放大缩小
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setAppCacheEnabled(true);
		slider.requestFocus();
		slider.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		// Scripts in the page reach the JsBridge object under the name "interface"; this needs the
		// JavaScript setting turned on above.
		slider.addJavascriptInterface(new JsBridge(this), "interface");
		slider.loadUrl(getIntent().getStringExtra("link"));


	}

	/**
	 * Returns true when the link contains "tmh:" or "alipay:" anywhere, even if nothing gets
	 * started (unknown key, package not installed); any other link gives false. The checks run in
	 * order, so a link holding both markers goes the "tmh:" way.
	 */
	public boolean handleScheme(String link) {
		boolean shouldHandle = true;
		if(link.contains("tmh:")) {
			handleInternalLink(link);
		}
		else if(link.contains("alipay:")) {
			if(!isPackageInstalled("com.eg.android.AlipayGphone")) {
				showAlert("\u60a8\u8fd8\u6ca1\u6709\u5b89\u88c5\u652f\u4ed8\u5b9d\u94b1\u5305!");
			}
			else {
				launchPackage("com.eg.android.AlipayGphone");
			}
		}
		else {
			shouldHandle = false;
		}
		return shouldHandle;
	}

	/**
	 * Asks the package manager for the package's info; any exception, including not-found, leaves
	 * info null and the result false.
	 */
	private boolean isPackageInstalled(String packagename) {
		PackageInfo info = null;
		try {
			PackageManager pmgr = getPackageManager();
			info = pmgr.getPackageInfo(packagename, 0);
		}
		catch (Exception e) {

		}

		if (info != null) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Finds the package's launcher activity by querying MAIN/LAUNCHER intents limited to that
	 * package, takes the first match and starts it. Returns silently if the package cannot be
	 * found.
	 */
	private void launchPackage(String packagename) {
		PackageInfo pi = null;
		PackageManager pm = getPackageManager();
		try {
			pi = getPackageManager().getPackageInfo(packagename, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (pi == null)
			return;

		Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
		resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		 
		resolveIntent.setPackage(pi.packageName);


		List<ResolveInfo> apps = pm.queryIntentActivities(resolveIntent, 0);
		ResolveInfo ri = apps.iterator().next();
		if (ri != null) {
			String pname = ri.activityInfo.packageName;
			String className = ri.activityInfo.name;

			Intent launchIntent = new Intent(Intent.ACTION_MAIN);
			launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			// NEW_TASK runs the other app in its own task; RESET_TASK_IF_NEEDED brings that task
			// to its start state if it is already open.
			launchIntent
					.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			ComponentName cn = new ComponentName(pname, className);
			launchIntent.setComponent(cn);
			startActivity(launchIntent);
		}
	}

	/**
	 * The text after the first "tmh:" must split on ':' into exactly two parts, key and value. For
	 * "tmh:merchant_id:17" the rest is "merchant_id:17", giving key "merchant_id" and value "17",
	 * so MerchantDetailActivity opens with "id" = "17". A value holding another ':' makes three
	 * parts and the link is dropped; an empty or unknown key does nothing.
	 */
	private void handleInternalLink(String link) {
		int length = link.length();
		String key;
		String value;
		link = link.substring(link.indexOf("tmh:") + "tmh:".length(), length);
		String[] splitArray = link.split(":");
		if(splitArray.length == 2) {
			key = splitArray[0];
			value = splitArray[1];

			Intent intent = new Intent();
			if(Tools.isNotEmpty(key)) {
				switch(key) {
				case "activity_id":
					intent.putExtra("id", value);
					intent.setClass(this, ActionDetailActivity.class);
					startActivity(intent);
					break;
				case "merchant_id":
					intent.putExtra("id", value);
					intent.setClass(this, MerchantDetailActivity.class);
					startActivity(intent);
					break;
				case "ticket_id":
					intent.putExtra("id", value);
					intent.setClass(this, MerchantPackageDetailActivity.class);
					startActivity(intent);
					break;
				// The search case passes the value as "keyWord" and asks the results screen to
				// hide its title.
				case "search":
					intent.setClass(this, SearchResultActivity.class);
					intent.putExtra("keyWord", value);
					intent.putExtra("hidetitle", true);
					startActivity(intent);
					break;
				}
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		if ((keyCode == KeyEvent.KEYCODE_BACK) && slider.canGoBack()) {
			slider.goBack();
			ret = true;
		} else
			ret = super.onKeyDown(keyCode, event);
		return ret;
	}
	
}
