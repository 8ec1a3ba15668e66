/*
 * Web client for the H5 screen that cancels loads with certificate errors and blocks link
 * navigation.
 */
package com.android.btgame.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class H5WebViewClient extends WebViewClient
{
	final H5WebviewActivity activity;

	H5WebViewClient(H5WebviewActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error)
	{
		super.onReceivedError(view, request, error);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
	{
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
	{
		// Returning true marks the request as handled, and since nothing is loaded here, tapped
		// links leave the current page in place.
		return true;
	}
}
