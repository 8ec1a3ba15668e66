/*
 * Holds two host strings, appHost and dataHost, each null until set; nothing here checks their
 * format.
 */
package com.android.btgame.model;

/**
 * The hosts the app is to use.
 */
public class ConfigInfo {

    private String appHost;
    private String dataHost;

    public String getAppHost() {
        return appHost;
    }

    public void setAppHost(String appHost) {
        this.appHost = appHost;
    }

    public String getDataHost() {
        return dataHost;
    }

    public void setDataHost(String dataHost) {
        this.dataHost = dataHost;
    }
}
