/*
 * Switches to a chosen host: the old socket is closed before the new address is stored and
 * joinHost is called, and the handler's 274 and 276 cases read that address later.
 */
package com.android.btgame.activity;

import com.android.btgame.view.SelectDialog;

class LocalConfrontationSelectListener implements SelectDialog.SelectDialogListener
{
	final LocalConfrontationUI activity;

	LocalConfrontationSelectListener(LocalConfrontationUI activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSelected(String address)
	{
		this.activity.closeSocket();
		this.activity.scannedAddress = address;
		this.activity.showConnectingDialog();
		this.activity.joinHost();
	}
}
