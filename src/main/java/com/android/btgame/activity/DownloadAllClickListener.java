/*
 * Handles the guide screen's main button: it starts every checked app through the shared app-click
 * path, then in every case opens the main screen and finishes.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.view.View;

import com.android.btgame.util.ListUtil;

class DownloadAllClickListener implements View.OnClickListener
{
	final GuideDownActivity activity;

	DownloadAllClickListener(GuideDownActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Downloads run only while the button reads 一键下载, the label the check listener sets when
		// at least one entry is checked; with the other label the click just moves on.
		if (this.activity.downloadButton.getText().toString().equals("一键下载") && this.activity.appInfos != null)
		{
			for (int i = 0; i < this.activity.appInfos.size(); ++i)
			{
				if (this.activity.checkedStates.get(i))
				{
					ListUtil.handleAppClick(this.activity.appInfos.get(i), this.activity, 850, "", "");
				}
			}
		}

		Intent intent = new Intent(this.activity, MainActivity.class);
		this.activity.startActivity(intent);
		this.activity.finish();
	}
}
