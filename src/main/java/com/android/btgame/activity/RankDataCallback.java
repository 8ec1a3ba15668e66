/*
 * Fills CommonListActivity's list from a ranking reply that arrives as a plain list of AppInfo
 * through onListSuccess. It shares the activity's page, appList, adapter and views with the other
 * list callbacks, and page decides between a refresh and a load-more. Entries go through
 * ListUtil.prepareAppList before they reach appList.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ListUtil;

import java.util.List;

class RankDataCallback extends ApiCallback<AppInfo>
{
	final CommonListActivity activity;

	RankDataCallback(CommonListActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * A reply of a single AppInfo changes nothing here.
	 */
	@Override
	public void onSuccess(AppInfo info)
	{
	}

	@Override
	public void onListSuccess(List<AppInfo> list)
	{
		// These are the same paging rules as ListDataCallback, except that a page-1 reply
		// always replaces a non-empty list.
		if (this.activity.page == 1)
		{
			this.activity.rvGame.refreshComplete();
			if (list != null && list.size() > 0)
			{
				this.activity.appList.clear();
				if (this.activity.loadingView.getVisibility() == View.VISIBLE)
				{
					this.activity.loadingView.setVisibility(View.GONE);
				}

				ListUtil.prepareAppList(list);
				this.activity.appList.addAll(list);
				this.activity.adapter.notifyDataSetChanged();
			}
			else
			{
				this.activity.noDataLayout.setVisibility(View.VISIBLE);
				this.activity.progressBar.setVisibility(View.GONE);
			}
		}
		else
		{
			this.activity.rvGame.loadMoreComplete();
			if (list != null && list.size() > 0)
			{
				ListUtil.prepareAppList(list);
				this.activity.appList.addAll(list);
				this.activity.adapter.notifyDataSetChanged();
			}
			else
			{
				this.activity.rvGame.setNoMore(true);
			}
		}
	}

	@Override
	public void onFailure(String message)
	{
		// Handled like a reply with no data: page 1 shows the no-data layout, and later pages stop
		// load-more.
		if (this.activity.page == 1)
		{
			this.activity.rvGame.refreshComplete();
			this.activity.noDataLayout.setVisibility(View.VISIBLE);
			this.activity.progressBar.setVisibility(View.GONE);
		}
		else
		{
			this.activity.rvGame.loadMoreComplete();
			this.activity.rvGame.setNoMore(true);
		}
	}
}
