/*
 * Hands the loaded list's data to the detail screen's appListCallback when both the response and
 * the callback are non-null; failures are ignored.
 */
package com.android.btgame.activity;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;

class SoftDetailListCallback extends ApiCallback<DataListBean>
{
	final SoftDetailActivity activity;

	SoftDetailListCallback(SoftDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(DataListBean bean)
	{
		if (this.activity.appListCallback != null && bean != null)
		{
			this.activity.appListCallback.onListLoaded(bean.getData());
		}

	}

	@Override
	public void onFailure(String message)
	{
	}
}
