/*
 * Decides what the start button does in local play: in Wi-Fi mode it opens room creation when
 * Wi-Fi is the active network, otherwise the Wi-Fi settings; in hotspot mode it opens room
 * creation only once a hotspot is on, otherwise the tethering settings.
 */
package com.android.btgame.activity;

import android.content.ComponentName;
import android.content.Intent;

import com.android.btgame.util.DeviceUtil;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.view.ZoomRelativeLayout;

class LocalConfrontationStartListener implements ZoomRelativeLayout.ZoomListener
{
	final LocalConfrontationUI activity;

	LocalConfrontationStartListener(LocalConfrontationUI activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick()
	{
		Intent intent;
		if (this.activity.isWifiMode)
		{
			// getNetworkType is compared with the exact string "WIFI", so any other value,
			// including mobile data, leads to the settings screen.
			if (DeviceUtil.getNetworkType().equals("WIFI"))
			{
				(intent = new Intent(this.activity, CreateARoomUI.class)).putExtra("libpath", this.activity.libPath);
				intent.putExtra("gamepath", this.activity.gamePath);
				intent.putExtra("pad", this.activity.padParam);
				intent.putExtra("type", "create");
				intent.putExtra("game", this.activity.gameName);
				intent.putExtra("logo_url", this.activity.logoUrl);
				this.activity.startActivity(intent);
			}
			else
			{
				new Intent();
				(intent = new Intent()).setAction("android.settings.WIFI_SETTINGS");
				this.activity.startActivity(intent);
			}
		}
		else if (!DeviceUtil.isHotspotEnabled())
		{
			ToastUtil.show(this.activity, "请配置热点");
			(intent = new Intent()).addCategory("android.intent.category.DEFAULT");
			intent.setAction("android.intent.action.MAIN");
			// The tethering screen is named by explicit component in the system settings app, so
			// it opens only where that class exists.
			intent.setComponent(new ComponentName("com.android.settings", "com.android.settings.Settings$TetherSettingsActivity"));
			this.activity.startActivity(intent);
		}
		else
		{
			(intent = new Intent(this.activity, CreateARoomUI.class)).putExtra("type", "create");
			intent.putExtra("libpath", this.activity.libPath);
			intent.putExtra("gamepath", this.activity.gamePath);
			intent.putExtra("pad", this.activity.padParam);
			intent.putExtra("game", this.activity.gameName);
			intent.putExtra("logo_url", this.activity.logoUrl);
			this.activity.startActivity(intent);
		}

	}
}
