/*
 * Connects a click on the join area's ZoomRelativeLayout to showDialog on the LocalConfrontationUI
 * held in the field.
 */
package com.android.btgame.activity;

import com.android.btgame.view.ZoomRelativeLayout;

class LocalConfrontationJoinListener implements ZoomRelativeLayout.ZoomListener
{
	final LocalConfrontationUI activity;

	LocalConfrontationJoinListener(LocalConfrontationUI activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		// The zoom click only opens the dialog and changes no state here.
		this.activity.showDialog();
	}
}
