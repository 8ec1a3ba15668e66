/*
 * Applies a sort choice from the popup: the list restarts at page 1 of the chosen category, the
 * title shows the choice, and the popup closes.
 */
package com.android.btgame.activity;

import android.widget.PopupWindow;

import com.android.btgame.net.ApiClient;

import app.base.ui.listener.SelectListener;

class SortPopupListener implements SelectListener
{
	final CommonListActivity activity;
	final PopupWindow popupWindow;

	SortPopupListener(CommonListActivity activity, PopupWindow popupWindow)
	{
		this.activity = activity;
		this.popupWindow = popupWindow;
	}

	@Override
	public void onItemClick(String category, String title)
	{
		CommonListActivity listActivity = this.activity;
		listActivity.page = 1;
		listActivity.category = category;
		// The request reads page and category back from the activity, so they are set before it is
		// sent.
		ApiClient.getInstance(listActivity.context).getPageList(this.activity.rankCallback, this.activity.page, this.activity.category);
		this.activity.dropTitleText.setText(title);
		this.popupWindow.dismiss();
	}
}
