/*
 * Shows an H5 game page in a WebView that fills the activity, with JavaScript and DOM storage on
 * and page loads going through H5WebViewClient.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * An H5 game: its page (extra key_h5_url) in a full-screen WebView.
 */
public class H5WebviewActivity extends BaseActivity {

    WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The WebView is made and set as content before the base onCreate, so webView already
        // exists for initViews.
        webView = new WebView(this);
        setContentView(webView);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new H5WebViewClient(this));
        webView.loadUrl(getIntent().getStringExtra("key_h5_url"));
    }
}
