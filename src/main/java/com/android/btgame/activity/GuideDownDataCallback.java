/*
 * Fills the guide screen from the server list: each entry is pre-checked when its exts value is
 * "1", then the list is stored and shown; a failure leaves the screen unchanged.
 */
package com.android.btgame.activity;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

class GuideDownDataCallback extends ApiCallback<DataListBean>
{
	final GuideDownActivity activity;

	GuideDownDataCallback(GuideDownActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(DataListBean bean)
	{
		for (int i = 0; i < bean.getData().size(); ++i)
		{
			if (bean.getData().get(i).getExts().equals("1"))
			{
				// Keys follow list positions, matching the indexes the download button later uses
				// on appInfos.
				this.activity.checkedStates.put(i, true);
			}
			else
			{
				this.activity.checkedStates.put(i, false);
			}
		}

		this.activity.appInfos = bean.getData();
		this.activity.showAppList(this.activity.appInfos);
	}

	@Override
	public void onFailure(String message)
	{
	}
}
