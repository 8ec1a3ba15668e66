/*
 * One cheat entry with a title, an isvideo flag, and a memory address and value. All four are kept
 * as strings, and nothing is parsed here.
 */
package com.android.btgame.model;

/**
 * A cheat of a game.
 */
public class CheatsBean {

    private String title;
    /**
     * isvideo is a string, not a boolean, so it must be compared as text.
     */
    private String isvideo;
    private String memaddress;
    private String memvalue;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsvideo() {
        return isvideo;
    }

    public void setIsvideo(String isvideo) {
        this.isvideo = isvideo;
    }

    public String getMemaddress() {
        return memaddress;
    }

    public void setMemaddress(String memaddress) {
        this.memaddress = memaddress;
    }

    public String getMemvalue() {
        return memvalue;
    }

    public void setMemvalue(String memvalue) {
        this.memvalue = memvalue;
    }
}
