/*
 * Opens a filtered app list when one of the detail screen's tags is tapped, logging the tap and
 * stopping any playing video.
 */
package com.android.btgame.activity;

import android.content.Intent;

import com.android.btgame.util.CacheUtil;
import com.android.btgame.view.FlowTipView;

import org.greenrobot.eventbus.EventBus;

import base.app.common.event.StopVideoEvent;

class FlowTipClickListener implements FlowTipView.TipClickListener
{
	final SoftDetailActivity activity;

	FlowTipClickListener(SoftDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onTipClick(FlowTipView view, int position, String text)
	{
		// Taps are ignored when the tag array is null or the position falls outside it.
		if (this.activity.tags != null && position >= 0 && position < this.activity.tags.length)
		{
			// The last field is the one-based slot, so position 0 is reported as "w1".
			CacheUtil.reportEvent(500, this.activity.appId, "bq", this.activity.tags[position], "w" + (position + 1));
			Intent intent = new Intent(this.activity, ModelListActivity.class);
			intent.putExtra("location", "700");
			intent.putExtra("title", this.activity.tags[position]);
			intent.putExtra("catid", this.activity.appInfo.getCategoryid());
			this.activity.startActivity(intent);
			EventBus.getDefault().post(new StopVideoEvent());
		}
	}
}
