/*
 * Four text fields with plain accessors, each null until set; dateline is a String too, so any
 * date arithmetic must parse it first, and content is stored as given.
 */
package com.android.btgame.model;

/**
 * A guide to a game.
 */
public class StrategyInfo {

    private String title;
    private String logo;
    private String content;
    private String dateline;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }
}
