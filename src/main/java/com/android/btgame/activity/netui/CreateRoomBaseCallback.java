/*
 * Response handler tied to CreateRoomUI that ignores both success and failure; it only holds the
 * screen reference.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.model.BaseBean;
import com.android.btgame.net.ApiCallback;

class CreateRoomBaseCallback extends ApiCallback<BaseBean> {
    final CreateRoomUI roomUi;
    CreateRoomBaseCallback(CreateRoomUI ui) {
        this.roomUi = ui;
    }
    public void onSuccess(BaseBean baseBean) {
    }
    @Override
    public void onFailure(String msg) {
    }
}
