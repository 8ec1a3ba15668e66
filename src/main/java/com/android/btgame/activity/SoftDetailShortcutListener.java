/*
 * Runs when the shortcut dialog is confirmed. It hands a StoragePermissionRunnable, which gets
 * this listener and through it the activity, to the shared TaskExecutor, then closes
 * shortcutDialog.
 */
package com.android.btgame.activity;

import com.android.btgame.common.ExecutorHolder.TaskExecutor;
import com.android.btgame.util.ConfirmDialog;

class SoftDetailShortcutListener implements ConfirmDialog.ConfirmListener
{
	final SoftDetailActivity activity;

	SoftDetailShortcutListener(SoftDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onConfirm()
	{
		// The permission check runs on the executor, and the dialog is dismissed without waiting
		// for it.
		TaskExecutor.getInstance().execute(new StoragePermissionRunnable(this));
		this.activity.shortcutDialog.dismiss();
	}
}
