/*
 * Passes the category list from the class fragment's request to addRadioButtons, which fills
 * classGroup.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.EmuClassifyInfo;
import com.android.btgame.net.ApiCallback;

import java.util.List;

/**
 * The categories, one radio button each.
 */
class HomeClassCallback extends ApiCallback<EmuClassifyInfo> {
    final HomeClassFragment fragment;

    HomeClassCallback(HomeClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onListSuccess(List<EmuClassifyInfo> list) {
        fragment.addRadioButtons(fragment.classGroup, list);
    }

    /**
     * Replies come as lists, so this method stays empty.
     */
    @Override
    public void onSuccess(EmuClassifyInfo emuClassifyInfo) {
    }
}
