/*
 * Describes one feedback message and, through subdata, the messages below it, using the same type
 * at every level so a thread and its replies share one shape. All fields are Strings and null
 * until set.
 */
package com.android.btgame.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A feedback thread or one reply in it.
 */
public class UserMsgListBean {

    private String id;
    private String gamename;
    private String msg;
    private String images;
    private String addtime;
    private String isadmin;
    /**
     * Recursive: each child can hold its own subdata, so code that walks the whole tree must stop
     * where subdata is null or empty.
     */
    private ArrayList<UserMsgListBean> subdata;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGamename() {
        return gamename;
    }

    public void setGamename(String gamename) {
        this.gamename = gamename;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public ArrayList<UserMsgListBean> getSubdata() {
        return subdata;
    }

    public void setSubdata(ArrayList<UserMsgListBean> subdata) {
        this.subdata = subdata;
    }
}
