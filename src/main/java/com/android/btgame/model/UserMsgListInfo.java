/*
 * Wraps an ArrayList of UserMsgListBean under data; getData() returns null until set, and
 * otherwise the list itself, not a copy.
 */
package com.android.btgame.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of feedback threads.
 */
public class UserMsgListInfo {

    private ArrayList<UserMsgListBean> data;

    public ArrayList<UserMsgListBean> getData() {
        return data;
    }

    public void setData(ArrayList<UserMsgListBean> data) {
        this.data = data;
    }
}
