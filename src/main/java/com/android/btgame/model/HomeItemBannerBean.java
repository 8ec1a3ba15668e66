/*
 * A banner with a name, a logo and a summary, all strings null until set; the class has only
 * getters and setters.
 */
package com.android.btgame.model;

/**
 * A banner in a list section.
 */
public class HomeItemBannerBean {

    private String name;
    private String logo;
    private String summary;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }
}
