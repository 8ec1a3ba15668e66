/*
 * Handles the emulator-category API response. A list result is serialized back to JSON and stored
 * in UserPrefs against the host application, while single-object results and errors are ignored.
 */
package com.android.btgame.activity;

import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.EmuClassifyInfo;
import com.android.btgame.net.ApiCallback;

import java.util.List;

class EmuClassifyCallback extends ApiCallback<EmuClassifyInfo> {
    private final CommonListActivity activity;

    EmuClassifyCallback(CommonListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onListSuccess(List<EmuClassifyInfo> list) {
        String jsonStr = JsonUtil.toJson(list);
        UserPrefs.saveEmuClassify(activity.hostActivity.getApplication(), jsonStr);
    }

    @Override
    public void onSuccess(EmuClassifyInfo emuClassifyInfo) {
    }

    @Override
    public void onError(String msg) {
    }
}
