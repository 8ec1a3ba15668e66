/*
 * A comment record: the commenter's identity, text and time are strings, and dignum and pingfen
 * are ints. The class has no logic, only getters and setters.
 */
package com.android.btgame.model;

/**
 * A comment on a game.
 */
public class CommentBean {

    /**
     * id and unionid are both strings; no numeric form of them is kept.
     */
    private String id;
    private String unionid;
    private String username;
    private String logo;
    private String msg;
    private String addtime;
    /**
     * dignum and pingfen are primitive ints, so they read as 0 when never set, while the string
     * fields read as null.
     */
    private int dignum;
    private int pingfen;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public int getDignum() {
        return dignum;
    }

    public void setDignum(int dignum) {
        this.dignum = dignum;
    }

    public int getPingfen() {
        return pingfen;
    }

    public void setPingfen(int pingfen) {
        this.pingfen = pingfen;
    }
}
