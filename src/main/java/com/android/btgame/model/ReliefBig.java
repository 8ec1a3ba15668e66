/*
 * A flat holder of six text fields with a getter and setter each; ReliefInfo holds one of these
 * under data.other, and StartGameInfo holds a list of them.
 */
package com.android.btgame.model;

/**
 * A promo: its picture and title, what a tap does, and how it shows.
 */
public class ReliefBig {

    private String title;
    private String logo;
    /**
     * Both action fields are Strings, not an int as in ModelInfo.ModelBean, so they are compared
     * as text; each is null when unset rather than an empty default.
     */
    private String actiontype;
    private String actionvalue;
    private String isview;
    private String showmode;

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

    public String getIsview() {
        return isview;
    }

    public void setIsview(String isview) {
        this.isview = isview;
    }

    public String getShowmode() {
        return showmode;
    }

    public void setShowmode(String showmode) {
        this.showmode = showmode;
    }
}
