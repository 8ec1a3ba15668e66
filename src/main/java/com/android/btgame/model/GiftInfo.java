/*
 * A gift pack record with name, logo, briefsummary, nums and isget, all held as strings, with only
 * getters and setters.
 */
package com.android.btgame.model;

/**
 * A gift pack of a game.
 */
public class GiftInfo {

    private String name;
    private String logo;
    private String briefsummary;
    /**
     * nums is a string, so it must be parsed before any arithmetic.
     */
    private String nums;
    /**
     * isget is a string flag and is compared as text.
     */
    private String isget;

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

    public String getBriefsummary() {
        return briefsummary;
    }

    public void setBriefsummary(String briefsummary) {
        this.briefsummary = briefsummary;
    }

    public String getNums() {
        return nums;
    }

    public void setNums(String nums) {
        this.nums = nums;
    }

    public String getIsget() {
        return isget;
    }

    public void setIsget(String isget) {
        this.isget = isget;
    }
}
