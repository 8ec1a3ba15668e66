/*
 * A bare list of ReliefBig under data, null until set and possibly empty.
 */
package com.android.btgame.model;

import java.util.List;

/**
 * The promo slots of the match settings screen.
 */
public class StartGameInfo {

    private List<ReliefBig> data;

    public List<ReliefBig> getData() {
        return data;
    }

    public void setData(List<ReliefBig> data) {
        this.data = data;
    }
}
