/*
 * Posts a RefreshEvent with refresh set to false on the event bus whenever the feedback request
 * succeeds; failures are ignored.
 */
package com.android.btgame.activity;

import app.event.bus.core.BusHelper;
import app.event.bus.core.RefreshEvent;

import com.android.btgame.net.ApiCallback;

class FeedBackCallback extends ApiCallback {
	final FeedBackListActivity activity;

	FeedBackCallback(final FeedBackListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(String message) {
	}

	@Override
	public void onSuccess(Object result) {
		// The result must be a String, or this cast throws ClassCastException.
		this.postRefresh((String) result);
	}

	public void postRefresh(String result) {
		RefreshEvent event = new RefreshEvent();
		event.setRefresh(false);
		BusHelper.post(event);
	}
}
