/*
 * An advert in a list section: gid, title and logo, plus the actiontype and actionvalue pair. All
 * five are strings and are null until set.
 */
package com.android.btgame.model;

/**
 * An advert in a list section.
 */
public class HomeAdverBean {

    private String gid;
    private String title;
    private String logo;
    /**
     * This is the same action pair as in BaseInfo.AdvBean, with gid and title added.
     */
    private String actiontype;
    private String actionvalue;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getActiontype() {
        return actiontype;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public String getActionvalue() {
        return actionvalue;
    }

    public void setActionvalue(String actionvalue) {
        this.actionvalue = actionvalue;
    }
}
