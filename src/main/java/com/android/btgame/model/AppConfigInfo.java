/*
 * Server settings reply: the settings sit in a nested DataBean under data, and each one is held as
 * a string. Callers must check data for null and parse any flag or number themselves.
 */
package com.android.btgame.model;

/**
 * The app settings from the server.
 */
public class AppConfigInfo {

    /**
     * data is null until set, and getData returns it exactly as stored.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Every setting, including ISSERVERSPLAY, is a String; nothing here converts it to a boolean
     * or a number.
     */
    public static class DataBean {

        private String LXWM;
        private String SP;
        private String SERVERS;
        private String ISSERVERSPLAY;
        private String VSTIP;

        public String getLXWM() {
            return LXWM;
        }

        public void setLXWM(String LXWM) {
            this.LXWM = LXWM;
        }

        public String getSP() {
            return SP;
        }

        public void setSP(String SP) {
            this.SP = SP;
        }

        public String getSERVERS() {
            return SERVERS;
        }

        public void setSERVERS(String SERVERS) {
            this.SERVERS = SERVERS;
        }

        public String getISSERVERSPLAY() {
            return ISSERVERSPLAY;
        }

        public void setISSERVERSPLAY(String ISSERVERSPLAY) {
            this.ISSERVERSPLAY = ISSERVERSPLAY;
        }

        public String getVSTIP() {
            return VSTIP;
        }

        public void setVSTIP(String VSTIP) {
            this.VSTIP = VSTIP;
        }
    }
}
