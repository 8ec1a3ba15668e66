package com.android.btgame.model;

import com.android.btgame.dao.AppInfo;

import java.util.List;

/**
 * A page of games.
 */
public class BaseInfo {

    private List<AppInfo> list;

    public List<AppInfo> getList() {
        return list;
    }

    public void setList(List<AppInfo> list) {
        this.list = list;
    }

    public static class AdvBean {
    }
}
