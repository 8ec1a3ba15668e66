/*
 * Only onSuccess must be written; onFailure does nothing by default, so a subclass that overrides
 * neither onError nor onFailure ignores failures, and one that overrides onError alone stops them
 * reaching onFailure.
 */
package com.android.btgame.net;

import java.util.List;

/**
 * Receives one server reply from ApiClient on the main thread. T is the reply's type: a raw
 * callback (or T = String) gets the body as a String. A callback that overrides onListSuccess gets
 * the reply's data as a list of T; any other gets the whole reply as T.
 */
public abstract class ApiCallback<T> {

    public abstract void onSuccess(T t);

    public void onListSuccess(List<T> list) {
    }

    /** A failed request; by default it goes on to onFailure, so either hook receives it. */
    public void onError(String msg) {
        onFailure(msg);
    }

    public void onFailure(String msg) {
    }
}
