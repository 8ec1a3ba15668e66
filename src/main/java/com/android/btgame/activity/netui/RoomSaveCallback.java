/*
 * On status "1", clears the room id kept in UserPrefs, which is the value RoomListUI stores when
 * it opens CreateRoomUI as creator. Failures and other statuses leave it.
 */
package com.android.btgame.activity.netui;

import com.android.btgame.app.App;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.BaseBean;
import com.android.btgame.net.ApiCallback;

class RoomSaveCallback extends ApiCallback<BaseBean> {
    final CreateRoomUI roomUi;

    RoomSaveCallback(CreateRoomUI ui) {
        this.roomUi = ui;
    }
    @Override
    public void onSuccess(BaseBean data) {
        if (data != null && data.getStatus().equals("1")) {
            UserPrefs.setRoomId(App.getContext(), "");
        }
    }
    @Override
    public void onFailure(String error) {
    }

}
