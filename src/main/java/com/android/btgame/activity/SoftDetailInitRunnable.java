package com.android.btgame.activity;

import android.support.annotation.RequiresApi;

import com.android.btgame.common.Constants;

class SoftDetailInitRunnable implements Runnable
{
	final SoftDetailActivity activity;

	SoftDetailInitRunnable(SoftDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	@RequiresApi(api = 19)
	public void run()
	{
		// The first decoded value is always handled.
		this.activity.fetchConfig(this.activity.decoder.decrypt("6+q5EGsMgMdV3T+DQ7IVH5yzWjwZKiB/FE0ax3+R5+y3fjQSdxm1lZoCowWUdscl"));
		// The second value is only handled while the default host is still set
		if (Constants.URL_BASE_HOST.equals("http://www.123.com"))
		{
			this.activity.fetchConfig(this.activity.decoder.decrypt("qShlZxZtGo4voGaXHf5PndynVN7ldprMDQMXWnYaSJiLKz2EueYg5gbv67vFmmpU"));
			// LOAD_DATA is sent only if the host no longer matches after the second value is
			// handled.
			if (!Constants.URL_BASE_HOST.equals("http://www.123.com"))
			{
				this.activity.handler.sendEmptyMessage(SoftDetailActivity.LOAD_DATA);
			}
		}

	}
}
