/*
 * Redraws the simulator list when a package event names one specific emulator package; events for
 * any other package are ignored.
 */
package com.android.btgame.activity;

import com.android.btgame.receiver.AppInstallworkReceiver;

class SimulatorInstallListener implements AppInstallworkReceiver.AppInstallCallback
{
	final SimulatorActivity activity;

	SimulatorInstallListener(SimulatorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPackageEvent(String packageName)
	{
		if (packageName.equals("com.dsemu.drasticcn"))
		{
			this.activity.adapter.notifyDataSetChanged();
		}

	}
}
