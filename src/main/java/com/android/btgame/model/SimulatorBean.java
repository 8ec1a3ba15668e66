/*
 * One emulator entry with seven text fields, each null until set; SimulatorInfo.SimulatorTitle
 * groups these entries in its subdata list, and each entry also has an rname field of its own.
 */
package com.android.btgame.model;

/**
 * An emulator the server offers.
 */
public class SimulatorBean {

    private String name;
    private String rname;
    private String baoming;
    private String banbenhao;
    private String emuname;
    /**
     * Every field here, isext included, is a String, so a numeric-looking value is held as text;
     * url is stored as given, neither checked nor parsed.
     */
    private String isext;
    private String url;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRname() {
        return rname;
    }

    public void setRname(String rname) {
        this.rname = rname;
    }

    public String getBaoming() {
        return baoming;
    }

    public void setBaoming(String baoming) {
        this.baoming = baoming;
    }

    public String getBanbenhao() {
        return banbenhao;
    }

    public void setBanbenhao(String banbenhao) {
        this.banbenhao = banbenhao;
    }

    public String getEmuname() {
        return emuname;
    }

    public void setEmuname(String emuname) {
        this.emuname = emuname;
    }

    public String getIsext() {
        return isext;
    }

    public void setIsext(String isext) {
        this.isext = isext;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
