/*
 * A reply pairing a string status with the list of CheatsBean entries; data is null until set.
 */
package com.android.btgame.model;

import java.util.List;

/**
 * The cheats of a game.
 */
public class CheatsInfo {

    private String status;
    private List<CheatsBean> data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CheatsBean> getData() {
        return data;
    }

    public void setData(List<CheatsBean> data) {
        this.data = data;
    }
}
