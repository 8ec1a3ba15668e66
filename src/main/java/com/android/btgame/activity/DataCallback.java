/*
 * Adapts the untyped API callback to a string handler: a successful result is cast to String and
 * passed to onDataReceived, which does nothing, as does onFailure.
 */
package com.android.btgame.activity;

import com.android.btgame.net.ApiCallback;

class DataCallback extends ApiCallback {
    final MainResponseHandler parent;
    DataCallback(MainResponseHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object o) {
        onDataReceived((String) o);
    }

    @Override
    public void onFailure(String msg) {

    }

    public void onDataReceived(String result) {

    }
}
