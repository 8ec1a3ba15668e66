/*
 * Discards both the success body and the failure message of a call made from CreateRoomUI; no
 * screen state changes.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.model.BaseBean;
import com.android.btgame.net.ApiCallback;

class CreateRoomNoopCallback extends ApiCallback<BaseBean> {
    final CreateRoomUI roomUi;

    CreateRoomNoopCallback(CreateRoomUI ui) {
        this.roomUi = ui;
    }
    public void onSuccess(BaseBean baseBean) {
    }

    public void onFailure(String str) {
    }
}
