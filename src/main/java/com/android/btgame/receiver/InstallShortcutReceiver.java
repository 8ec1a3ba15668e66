/*
 * Answers the launcher's shortcut-pinned broadcast with a short toast.
 */
package com.android.btgame.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.btgame.util.ToastUtil;

/**
 * Called back by the launcher once it has pinned a game's shortcut (SoftDetailActivity.createShortcut).
 */
public class InstallShortcutReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent is not read, so any broadcast reaching this receiver shows the same toast.
        ToastUtil.show(context, "已添加到桌面");
    }
}
