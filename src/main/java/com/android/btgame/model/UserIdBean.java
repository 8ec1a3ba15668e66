/*
 * Three String fields, all null until set; status is text, so a check against 1 must compare with
 * "1", as ApiClient.deliver does for list replies.
 */
package com.android.btgame.model;

/**
 * A reply with a status, a message and a string of data (the user id).
 */
public class UserIdBean {

    private String status;
    private String msg;
    private String data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
