/*
 * Forwards the app brief to the detail screen's briefCallback; a null brief, an unset callback or
 * a failed request leaves it uncalled.
 */
package com.android.btgame.activity;

import com.android.btgame.model.AppBrief;
import com.android.btgame.net.ApiCallback;

class SoftDetailBriefCallback extends ApiCallback<AppBrief>
{
	final SoftDetailActivity activity;

	SoftDetailBriefCallback(SoftDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(AppBrief brief)
	{
		if (brief != null && this.activity.briefCallback != null)
		{
			this.activity.briefCallback.onBrief(brief);
		}

	}

	@Override
	public void onFailure(String message)
	{
	}
}
