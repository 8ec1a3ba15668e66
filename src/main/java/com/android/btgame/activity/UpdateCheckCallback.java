/*
 * Handles the app update check for GuideActivity. A code-1 response whose data asks for an update
 * is cached and shown in an UpdateDialog, which is cancelable unless forced and stays registered
 * on the bus while open. Other outcomes call onUpdateSkipped or onNoUpdate so the guide can
 * continue.
 */
package com.android.btgame.activity;

import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.UpdateInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.view.UpdateDialog;

import app.event.bus.core.BusHelper;

class UpdateCheckCallback extends ApiCallback<UpdateInfo> {
    final GuideActivity activity;

    UpdateCheckCallback(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(UpdateInfo updateInfo) {
        if (updateInfo != null) {
            if (updateInfo.getCode() != 1 || updateInfo.getData() == null) {
                activity.onUpdateSkipped();
            } else {
                UpdateInfo.DataBean bean = updateInfo.getData();
                if (bean.getIs_update() == 1) {
                    String cache = JsonUtil.toJson(updateInfo);
                    // Cached so that UpdateCacheRunnable can later locate and delete the APK built
                    // from this URL and version.
                    UserPrefs.saveUpdateInfo(activity.getApplication(), cache);
                    boolean cancelable = false;
                    // Any is_force value other than 1, such as 0 or 2, makes the dialog
                    // cancelable.
                    if (bean.getIs_force() != 1) {
                        cancelable = true;
                    }
                    activity.updateDialog = new UpdateDialog(activity);
                    activity.updateDialog.setCancelable(cancelable);
                    activity.updateDialog.setCanceledOnTouchOutside(cancelable);
                    // The dialog shows only while the activity is not finishing; a finishing
                    // activity gets no dialog, bus registration or dismiss listener.
                    if (!activity.isFinishing()) {
                        activity.updateDialog.show();
                        BusHelper.register(activity.updateDialog);
                        activity.updateDialog.showUpdateInfo("更新内容:\n" + bean.getUpdate_log(), bean.getDownlurl(), bean.getVersioncode(), bean.getBackupurl());
                        activity.updateDialog.setCancelEnabled(cancelable);
                        activity.updateDialog.setOnDismissListener(new UpdateDialogDismissListener(this));
                    }
                } else {
                    activity.onNoUpdate();
                }
            }
        } else {
            activity.onUpdateSkipped();
        }
        // This check runs after the branches above, so a non-null response with code 0 calls
        // onUpdateSkipped and then onNoUpdate, and a null response also calls both.
        if (updateInfo == null || updateInfo.getCode() == 0) {
            activity.onNoUpdate();
        }
    }

    @Override
    public void onError(String msg) {
        activity.onUpdateSkipped();
    }
}
