/*
 * Shows a web page in a WebView titled from the intent's "title" extra. onCreate sets the layout
 * so the WebView is injected, configures it, then starts an Rx chain. Async.start runs
 * ExplainRequestCallable, results that pass ExplainResultMapper go to ExplainResultHandler, and
 * ExplainLoadAction runs on completion; each helper gets this activity and can reach the WebView
 * and url through the accessors. handleEtvUrl reports whether a url contains "etvkids:" and passes
 * matching urls to dispatchEtvCommand. The back key moves through the WebView's history before it
 * leaves the screen.
 */
package com.galdedex.kids.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdedex.kids.R;
import rx.util.async.Async;

import org.droidparts.annotation.inject.InjectView;

import unnamed.ExplainLoadAction;
import unnamed.ExplainRequestCallable;
import unnamed.ExplainResultHandler;
import unnamed.ExplainResultMapper;
import unnamed.ExplainWebViewClient;

/**
 * <p>
 * 说明webView{@link EtvExplainActivity}
 * </p>
 * 
 */
public class EtvExplainActivity extends BaseActivity {
	@InjectView(id = R.id.slider)
	private WebView slider;
	/**
	 * Written only through setUrl and read only through getUrl.
	 */
	private String url;
	private String pageTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_atv_explain);
		Intent intent=getIntent();
		if(intent!=null){
			pageTitle=intent.getStringExtra("title");
			setTitleText(pageTitle);
		}
		// Must follow setContentView, which injects slider, and must come before the Rx chain
		// starts.
		setupWebView();
		Async.start(new ExplainRequestCallable(this)).filter(new ExplainResultMapper(this)).doOnCompleted(new ExplainLoadAction(this)).subscribe(new ExplainResultHandler(this));
	}
	
	/**
	 * <p>
	 * 初始化webView
	 * </p>
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebView() {
		slider.setWebViewClient(new ExplainWebViewClient(this));
		WebSettings settings = slider.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);// 用于设置webview的布局
		settings.setUseWideViewPort(true);
		settings.setLoadWithOverviewMode(true);
		settings.setSaveFormData(true);
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setSupportZoom(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setAppCacheEnabled(true);
		slider.requestFocus();
		slider.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);// 滚动条风格
	}

	/**
	 * <p>
	 * 判断url是否为etvkids命令，是则进行处理
	 * </p>
	 * 
	 * @param url
	 *            待检查的url
	 * @return 是否已处理
	 */
	public boolean handleEtvUrl(String url) {
		// Uses contains, not startsWith, so the marker matches anywhere in the url.
		boolean handled=url.contains("etvkids:");
		if (handled) {
			dispatchEtvCommand(url);
		}
		return handled;
		
	}

	/**
	 * <p>
	 * 解析etvkids命令，格式为 etvkids:类型:id:...:id
	 * </p>
	 * 
	 * @param data
	 *            含命令的url
	 */
	private void dispatchEtvCommand(String data) {
		// The prefix is cut by its length and the rest is split on ":". For example,
		// "etvkids:album:12:x:34" gives album, 12, x, 34, so id1 is 12 and id2 is 34, while the
		// third part is not read.
		int substringLength="etvkids:".length();
		String commandList=data.substring(substringLength, data.length());
		String[] commands=commandList.split(":");
		// Any other number of parts is ignored. Parts two and four must be decimal integers, or
		// Integer.valueOf throws NumberFormatException.
		if(commands.length==4){
			String etvType=commands[0];
			int id1=Integer.valueOf(commands[1]);
			int id2=Integer.valueOf(commands[3]);
			Intent intent=new Intent();
			switch (etvType) {
			case "album":

				break;

			default:
				break;
			}
		}
		
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous WebView page while one exists; otherwise the key is handled
		// normally and leaves the screen.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && slider.canGoBack()) {
			slider.goBack(); // goBack()表示返回WebView的上一页面
			return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	public String getPageTitle() { return pageTitle; }
	public WebView getSlider() { return slider; }
	public String getUrl() { return url; }
	public void setUrl(String url) { this.url = url; }
}
