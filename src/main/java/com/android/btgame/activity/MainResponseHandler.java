/*
 * Takes a JSON response string and reads its "data" field. It signs that field with the current
 * millisecond timestamp and posts the data, signature and timestamp through ApiClient, with the
 * reply going to a DataCallback.
 */
package com.android.btgame.activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.SignUtil;

class MainResponseHandler extends ApiCallback {
    final MainActivity activity;
    MainResponseHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        handleResponse((String) result);
    }

    public void handleResponse(String str) {
        // A null response is ignored. A response without a "data" field also sends nothing.
        if(str == null)
            return;
        JSONObject dataObj = JSON.parseObject(str);
        String data = dataObj.getString("data");
        String timestamp = System.currentTimeMillis()+"";
        if (data != null) {
            String ps= SignUtil.sign(data, timestamp);
            ApiClient.getInstance(activity.context).postSignedData(new DataCallback(this), ps,data, timestamp);
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
