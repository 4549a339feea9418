/*
 * Shows a web page in a WebView. onCreate enables JavaScript, DOM storage, file access and
 * multiple windows, picks the cache mode from connectivity, attaches WebPageClient, and loads the
 * "h5url" extra or a built-in default address. The back key steps through page history before it
 * leaves the activity.
 */
package com.galdedex.kids.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.galdedex.kids.R;
import com.galdedex.kids.util.Tools;

import unnamed.WebPageClient;

public class WebViewContainerActivity extends BaseActivity  {
    private static final String TAG = WebViewContainerActivity.class
            .getSimpleName();

    /** A WebView used for web navigation. */
    private WebView webView;
    
    public static String getTag() {
        return TAG;
    }

    /**
     * Static accessor that lets code outside the activity reach its WebView.
     */
    public static WebView getWebView(WebViewContainerActivity activity) {
        return activity.webView;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webviewshare_container_activity);
        webView = (WebView) this.findViewById(R.id.p_webview);

        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 允许JS自动打开窗口

        webSettings.setAllowFileAccess(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);

        // Offline, cached copies are used even when stale, so pages visited before can still open.
        // Online, normal HTTP caching applies.
        if (Tools.isNetworkConnected(this)) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        webView.setScrollBarStyle(android.view.View.SCROLLBARS_OUTSIDE_OVERLAY);

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();

        webView.setWebViewClient(new WebPageClient(this));
        
        String h5url=null;
        if(null != this.getIntent()){
            
            h5url = this.getIntent().getStringExtra("h5url");
            
        }
        // A null or empty extra falls back to the default address.
        if(Tools.isNotEmpty(h5url)){
            webView.loadUrl(h5url);
        }else{
            webView.loadUrl("http://bbs.example");
        }
        
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key while there is history; only on the first page is the key handled
        // normally.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    
}
