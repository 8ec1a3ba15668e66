/*
 * Storage-permission result for GuideActivity. On grant it creates any missing emulator folders
 * and consumes the one-shot single-game and error record files into the activity's fields before
 * starting the flow. On denial it starts the flow straight away. In both cases an offline device
 * posts message 0 at once, an online one calls scheduleStart, and a new AppInfoDaoHelper is set on
 * the activity.
 */
package com.android.btgame.activity;

import android.os.Environment;

import com.android.btgame.common.Constants;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.util.DeviceUtil;
import com.android.btgame.util.FileReadUtil;
import com.android.btgame.util.PermissionUtil;

import java.util.List;

class GuideStorageListener implements PermissionUtil.PermissionCallback {
    final GuideActivity activity;

    GuideStorageListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List<String> list) {
        // A network type of "-1" is treated as offline, so GuideHandler picks the next screen
        // immediately instead of going through scheduleStart.
        if (DeviceUtil.getNetworkType().equals("-1")) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.scheduleStart();
        }

        activity.appInfoDaoHelper = new AppInfoDaoHelper();
    }

    @Override
    public void onGranted(List<String> list) {
        // mkdir creates only the final directory and its boolean result is not checked, so a
        // folder that cannot be created leaves no trace here.
        if (!Environment.getExternalStoragePublicDirectory("OEM_jieji_game").exists()) {
            Environment.getExternalStoragePublicDirectory("OEM_jieji_game").mkdir();
        }
        if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FBA).exists()) {
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FBA).mkdir();
        }
        if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FC).exists()) {
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FC).mkdir();
        }
        if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_SFC).exists()) {
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_SFC).mkdir();
        }
        if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBA).exists()) {
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBA).mkdir();
        }
        if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBC).exists()) {
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBC).mkdir();
        }
        if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MD).exists()) {
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MD).mkdir();
        }
        if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_NDS).exists()) {
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_NDS).mkdir();
        }
        if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_N64).exists()) {
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_N64).mkdir();
        }
        if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP).exists()) {
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP).mkdir();
        }
        // The single-game record is read into appInfo, and the emulator package and version are
        // saved; a record that does not parse leaves appInfo null. The file is then deleted, so it
        // is used on one launch only.
        if (Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_XML_SINGLE).exists()) {
            String str = FileReadUtil.readFile(Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_XML_SINGLE).getPath(), activity);
            activity.appInfo = JsonUtil.parseObject(str, AppInfo.class);
            if (activity.appInfo != null) {
                // Saved only when parsing succeeded, since the package name and version come from
                // the parsed record.
                UserPrefs.saveEmuInfo(activity, activity.appInfo.getMoniqibaoming(), activity.appInfo.getMoniqibanbenhao());
            }
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_XML_SINGLE).delete();
        }
        if (Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_XML_ERROR).exists()) {
            // The error file's whole text becomes appName, which GuideHandler passes to
            // MainActivity together with the error flag.
            activity.appName = FileReadUtil.readFile(Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_XML_ERROR).getPath(), activity);
            // When both record files exist, appInfo and errorFlag are both set, and GuideHandler
            // follows the error branch first.
            activity.errorFlag = "1";
            Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_XML_ERROR).delete();
        }
        // The start comes after both files are read, so GuideHandler sees appInfo and errorFlag
        // already set.
        if (DeviceUtil.getNetworkType().equals("-1")) {
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.scheduleStart();
        }

        activity.appInfoDaoHelper = new AppInfoDaoHelper();
    }
}
