package com.android.btgame.activity;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

class StoragePermissionRunnable implements Runnable
{
	final SoftDetailShortcutListener owner;

	StoragePermissionRunnable(SoftDetailShortcutListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		// The shortcut is created only with write access. Otherwise the
		// permission is requested with request code 0.
		if (ContextCompat.checkSelfPermission(this.owner.activity.getApplication(), "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED)
		{
			this.owner.activity.createShortcut(this.owner.activity);
		}
		else
		{
			ActivityCompat.requestPermissions(this.owner.activity.self, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 0);
		}

	}
}
