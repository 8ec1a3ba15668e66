/*
 * A post record: an id, name and logo, the message and its update time, a username and userlogo,
 * the int zannum, and a boolean status. No method does more than get or set one field.
 */
package com.android.btgame.model;

/**
 * A player's post about a game.
 */
public class FindInfo {

    private String id;
    private String name;
    private String logo;
    private String message;
    private String updatetime;
    private String username;
    private String userlogo;
    /**
     * zannum and status are primitives, so they read as 0 and false when never set.
     */
    private int zannum;
    /**
     * The getter for status follows the boolean naming style, isStatus, not getStatus.
     */
    private boolean status;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUserlogo() {
        return userlogo;
    }

    public void setUserlogo(String userlogo) {
        this.userlogo = userlogo;
    }

    public int getZannum() {
        return zannum;
    }

    public void setZannum(int zannum) {
        this.zannum = zannum;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
