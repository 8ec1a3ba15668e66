/*
 * Serves as the WebView client for the contact screen: tapped links open in the same view, and
 * loads that hit a certificate error are stopped.
 */
package com.android.btgame.activity;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ContactWebViewClient extends WebViewClient
{
	final ContactActivity activity;

	ContactWebViewClient(ContactActivity activity)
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
		// Cancelling the handler aborts the load for every kind of certificate error, so the page
		// is not shown rather than proceeding.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
	{
		// The tapped link is loaded in this page's own view and reported as handled.
		view.loadUrl(request.getUrl().toString());
		return true;
	}
}
