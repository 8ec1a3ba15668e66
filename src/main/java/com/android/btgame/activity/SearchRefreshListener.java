/*
 * Loading more reruns the search on the activity, while pull-to-refresh is ignored because
 * onRefresh is empty.
 */
package com.android.btgame.activity;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

class SearchRefreshListener implements XRecyclerView.LoadingListener
{
	final SearchActivity activity;

	SearchRefreshListener(SearchActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLoadMore()
	{
		this.activity.startSearch();
	}

	@Override
	public void onRefresh()
	{
	}
}
