/*
 * Ignores both outcomes of the game-info request made by RoomListUI.loadGameInfo; holds only the
 * screen reference.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.model.BaseBean;
import com.android.btgame.net.ApiCallback;

class RoomListNoopCallback extends ApiCallback<BaseBean> {
    final RoomListUI roomListUi;

    RoomListNoopCallback(RoomListUI ui) {
        this.roomListUi = ui;
    }
    public void onSuccess(BaseBean baseBean) {
    }
    public void onFailure(String str) {
    }
}
