/*
 * Wraps the matching names in a concrete ArrayList, which getData returns exactly as stored; it is
 * null until set.
 */
package com.android.btgame.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Game names that match what the user typed.
 */
public class GameNameInfo {

    private ArrayList<GameNameBean> data;

    public ArrayList<GameNameBean> getData() {
        return data;
    }

    public void setData(ArrayList<GameNameBean> data) {
        this.data = data;
    }
}
