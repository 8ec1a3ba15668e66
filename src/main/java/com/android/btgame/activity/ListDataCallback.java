/*
 * Handles one page of the common list's reply and writes it into CommonListActivity's shared
 * state: appList, the adapter, rvGame and the loading, empty and progress views. The activity's
 * page field decides whether the reply refreshes the list or extends it, so page must be set
 * before the request whose reply arrives here. Each batch of entries passes through
 * ListUtil.prepareAppList before it is added.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ListUtil;

import java.util.List;

class ListDataCallback extends ApiCallback<DataListBean>
{
	final CommonListActivity activity;

	ListDataCallback(CommonListActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(DataListBean bean)
	{
		// Page 1 replaces the list and later pages append to it. An empty or missing later page
		// marks the end of the list.
		if (this.activity.page == 1)
		{
			// The refresh indicator is stopped first, so it ends whether the reply has data or
			// not.
			this.activity.rvGame.refreshComplete();
			if (bean != null && bean.getData() != null && bean.getData().size() > 0)
			{
				if (this.activity.appList.size() > 0)
				{
					// While loading, three extra rows count toward the loaded size. With 5 loaded,
					// 5 + 3 = 8 covers a reply of 8, so nothing is replaced.
					// Skip the refresh when the loaded list already covers the new data
					if ((this.activity.loading ? this.activity.appList.size() + 3 : this.activity.appList.size()) >= bean.getData().size())
					{
						return;
					}
				}

				// Reaching this line means page 1 brought more entries than the list holds, so the
				// old list is dropped rather than merged.
				this.activity.appList.clear();
				if (this.activity.loadingView.getVisibility() == View.VISIBLE)
				{
					this.activity.loadingView.setVisibility(View.GONE);
				}

				List<AppInfo> data = bean.getData();
				// Filtering runs before the add, so only filtered entries reach the list.
				ListUtil.prepareAppList(data);
				this.activity.appList.addAll(data);
				this.activity.adapter.notifyDataSetChanged();
			}
			else
			{
				// An empty first page leaves appList as it was and shows the no-data layout in
				// place of the progress bar.
				this.activity.noDataLayout.setVisibility(View.VISIBLE);
				this.activity.progressBar.setVisibility(View.GONE);
			}
		}
		else
		{
			// Later pages never clear appList; each batch is appended after the entries already
			// there.
			this.activity.rvGame.loadMoreComplete();
			if (bean != null && bean.getData() != null && bean.getData().size() > 0)
			{
				List<AppInfo> data = bean.getData();
				ListUtil.prepareAppList(data);
				this.activity.appList.addAll(data);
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
		// A failure on page 1 shows the no-data view. A failure on a later page ends paging.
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
