/*
 * Passes simulator info from the server to the activity's buildTree on success; a failure is
 * ignored and nothing is built.
 */
package com.android.btgame.activity;

import com.android.btgame.model.SimulatorInfo;
import com.android.btgame.net.ApiCallback;

class SimulatorInfoCallback extends ApiCallback<SimulatorInfo>
{
	final SimulatorActivity activity;

	SimulatorInfoCallback(SimulatorActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(SimulatorInfo info)
	{
		this.activity.buildTree(info);
	}

	@Override
	public void onFailure(String message)
	{
	}
}
