/*
 * Dispatches on the clicked view's id, so one instance serves every button on the detail page. A
 * click on the download button while activity.appInfo is null does nothing.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.ToastUtil;
import com.oem.zhyxt.R;

/**
 * The detail page's buttons: back, retry after a failed load, the download manager, the home
 * screen shortcut, share, and the download button, which works as in the lists (channel 500).
 */
class SoftDetailClickHandler implements View.OnClickListener {
    final SoftDetailActivity activity;

    SoftDetailClickHandler(SoftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_left_btn:
                activity.finish();
                break;
            case R.id.no_data:
                // Switches to view state 17 and posts LOAD_DATA, so the detail request runs again
                // through the activity's handler.
                activity.updateViewState(17);
                activity.handler.sendEmptyMessage(SoftDetailActivity.LOAD_DATA);
                break;
            case R.id.iv_download:
                GameUtils.openDownloadManager(activity);
                break;
            case R.id.down_favorite:
                activity.showShortcutDialog();
                break;
            case R.id.down_share:
                ToastUtil.show(activity, "功能正在开发中...");
                break;
            case R.id.down_progress_bar:
                if (activity.appInfo == null) {
                    break;
                }
                if (activity.appInfo.isIsh5()) {
                    GameUtils.openH5Page(activity, 500, activity.appInfo);
                } else {
                    // For an emulator game, launchEmu runs and then handleAppClick still runs, as
                    // it does for every game that is not H5. The emulator version string goes
                    // through parseIntSafe.
                    if (activity.appInfo.isIsEmu()) {
                        GameUtils.launchEmu(activity, activity.appInfo.getMoniqibaoming(), activity.appInfo,
                                GameUtils.parseIntSafe(activity.appInfo.getMoniqibanbenhao()));
                    }
                    ListUtil.handleAppClick(activity.appInfo, activity, 500, "", "");
                }
                break;
        }
    }
}
