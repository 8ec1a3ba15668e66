/*
 * Final step of the launcher's single-game route: whatever the reply, it starts MainActivity with
 * start_type 5 and finishes the activity the handler holds. A successful reply first updates each
 * returned app in AppInfoDaoHelper's store and rescans the game folder, and it needs getData to be
 * non-null.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Environment;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.FileReadUtil;
import com.android.btgame.util.GameUtils;

class GuideSingleGameCallback extends ApiCallback<DataListBean>
{
    final GuideHandler holder;
    GuideSingleGameCallback(GuideHandler holder)
    {
        this.holder = holder;
    }

    @Override
    public void onSuccess(DataListBean resultBean)
    {
        // Every app in the response is marked as not loaded in the local store.
        for (AppInfo appInfo : resultBean.getData())
        {
            GameUtils.markEmuUnloaded(appInfo, AppInfoDaoHelper.getInstance());
        }
        // 读取游戏地址
        String path = Environment.getExternalStoragePublicDirectory("OEM_fba_game").getPath();
        // Scans the public "OEM_fba_game" directory before MainActivity starts.
        FileReadUtil.readPath(path);
        // start_type 5 is used on both paths. The error path sends no apkurl or packName.
        Intent intent = new Intent(holder.activity, MainActivity.class);
        // appInfo, apkUrl and packName are read at reply time from the activity's fields.
        intent.putExtra("appinfo", holder.activity.appInfo);
        intent.putExtra("apkurl", holder.activity.apkUrl);
        intent.putExtra("packName", holder.activity.packName);
        intent.putExtra("start_type", 5);
        holder.activity.startActivity(intent);
        // Finishing leaves MainActivity on top.
        holder.activity.finish();
    }

    @Override
    public void onError(String error)
    {
        // The error path also skips the markEmuUnloaded loop and the folder scan.
        Intent intent1 = new Intent(holder.activity, MainActivity.class);
        intent1.putExtra("appinfo", holder.activity.appInfo);
        intent1.putExtra("start_type", 5);
        holder.activity.startActivity(intent1);
        // Even when the request fails, the user still moves on to MainActivity.
        holder.activity.finish();
    }
}
