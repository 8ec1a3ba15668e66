/*
 * Ignores the reply to the exit update that RoomListUI.sendRoomExit sends; neither outcome touches
 * the screen.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.model.BaseBean;
import com.android.btgame.net.ApiCallback;

class RoomListBaseCallback extends ApiCallback<BaseBean> {
    final RoomListUI roomListUi;
    RoomListBaseCallback(RoomListUI ui) {
        this.roomListUi = ui;
    }
    public void onSuccess(BaseBean baseBean) {
    }
    public void onFailure(String str) {
    }
}
