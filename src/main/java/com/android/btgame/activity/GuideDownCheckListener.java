/*
 * Updates the guide screen's download button to match the checkbox states after each change.
 */
package com.android.btgame.activity;

import com.oem.zhyxt.R;

import base.app.common.listener.CheckedChangeListener;

class GuideDownCheckListener implements CheckedChangeListener
{
	final GuideDownActivity activity;

	GuideDownCheckListener(GuideDownActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemChecked(int position, boolean checked)
	{
		// The count is rebuilt from zero each time, and the loop reads keys 0 to size-1, so
		// positions must be stored contiguously from 0.
		this.activity.selectedIndex = 0;
		this.activity.checkedStates.put(position, checked);

		// Count the unchecked entries
		for (int i = 0; i < this.activity.checkedStates.size(); ++i)
		{
			if (!this.activity.checkedStates.get(i))
			{
				++this.activity.selectedIndex;
			}
		}

		// For example, with three entries all unchecked the count is 3, equal to the size, so the
		// button switches to 进入应用; one checked entry keeps 一键下载.
		if (this.activity.selectedIndex == this.activity.checkedStates.size())
		{
			this.activity.downloadButton.setText("进入应用");
			this.activity.downloadButton.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_gary69_btn));
		}
		else
		{
			this.activity.downloadButton.setText("一键下载");
			this.activity.downloadButton.setBackground(this.activity.getResources().getDrawable(R.drawable.bg_blue_btn));
		}

	}
}
