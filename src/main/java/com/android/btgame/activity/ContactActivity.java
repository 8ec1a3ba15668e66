/*
 * Shows the contact page in an embedded WebView. The title bar's download point and download
 * button are hidden, the URL comes from App.getContactUrl (set by the app configuration response),
 * and ContactWebViewClient keeps navigation inside the WebView. An empty stored URL is passed to
 * loadUrl unchanged.
 */
package com.android.btgame.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.btgame.app.App;
import com.oem.zhyxt.R;

/**
 * 联系我们
 *
 */
public class ContactActivity extends BaseActivity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the views are already inflated for any setup
        // the base class performs.
        setContentView(R.layout.activity_contact);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        findViewById(R.id.v_point).setVisibility(View.GONE);
        findViewById(R.id.toolbar_down).setVisibility(View.GONE);
        titleText.setText("联系我们");

        webView = (WebView) findViewById(R.id.web_contact);
        // Settings are applied before the client is attached and the URL is loaded, so the first
        // page already uses them.
        configureWebSettings();
        //设置不用系统浏览器打开,直接显示在当前Webview
        webView.setWebViewClient(new ContactWebViewClient(this));
        webView.loadUrl(App.getInstance().getContactUrl());
    }

    @Override
    protected void initData() {

    }

    private void configureWebSettings() {
        WebSettings ws = webView.getSettings();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        ws.setJavaScriptEnabled(true);
        ws.setPluginState(WebSettings.PluginState.OFF);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSupportZoom(true);
        ws.setBuiltInZoomControls(true);
        ws.setDisplayZoomControls(false);
        ws.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        ws.setAllowFileAccess(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadsImagesAutomatically(true);
        ws.setDefaultTextEncodingName("utf-8");
        // This call comes after LOAD_CACHE_ELSE_NETWORK on the same settings object, so the mode
        // in effect is LOAD_NO_CACHE.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // DOM storage, web databases and the HTML5 app cache are enabled for pages that store data
        // locally.
        ws.setDomStorageEnabled(true);
        ws.setDatabaseEnabled(true);

        //启用或禁用html5 appcaching
        ws.setAppCacheEnabled(true);
        //缓存路径
        ws.setAppCachePath(getFilesDir().getAbsolutePath() + "OEM_jieji_game");
    }

}
