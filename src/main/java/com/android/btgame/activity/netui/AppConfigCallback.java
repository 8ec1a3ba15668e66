/*
 * Applies the VSTIP tip from the app config to CreateRoomUI.tipContent. The value is parsed as
 * JSON: its "color" field sets the text color and its "data" field sets the text.
 */
package com.android.btgame.activity.netui;

import android.graphics.Color;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.btgame.model.AppConfigInfo;
import com.android.btgame.net.ApiCallback;

class AppConfigCallback extends ApiCallback<AppConfigInfo> {
    final CreateRoomUI roomUi;
    AppConfigCallback(CreateRoomUI ui) {
        this.roomUi = ui;
    }

    @Override
    public void onSuccess(AppConfigInfo data) {
        if (data.getData().getVSTIP() != null) {
            JSONObject obj = JSON.parseObject(data.getData().getVSTIP());
            // Color.parseColor throws IllegalArgumentException for a malformed color, and that
            // happens before the text is set.
            roomUi.tipContent.setTextColor(Color.parseColor(obj.getString("color")));
            roomUi.tipContent.setText(obj.getString("data"));
        }
    }
    @Override
    public void onFailure(String error) {
    }
}
