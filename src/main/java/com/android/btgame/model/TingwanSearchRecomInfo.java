/*
 * Holds two independent lists, remen and searc, at the top level rather than under a data key.
 * RemenBean has everything SearcBean has (appid and word) plus logo and isEmu, all as text. Either
 * list is null when unset.
 */
package com.android.btgame.model;

import java.util.List;

/**
 * Search recommendations: popular games and hot keywords.
 */
public class TingwanSearchRecomInfo {

    private List<RemenBean> remen;
    private List<SearcBean> searc;

    public List<RemenBean> getRemen() {
        return remen;
    }

    public void setRemen(List<RemenBean> remen) {
        this.remen = remen;
    }

    public List<SearcBean> getSearc() {
        return searc;
    }

    public void setSearc(List<SearcBean> searc) {
        this.searc = searc;
    }

    public static class RemenBean {

        private String appid;
        private String word;
        private String logo;
        /**
         * isEmu is a String like every other field here, so any test of it is a text comparison,
         * and it is null when unset.
         */
        private String isEmu;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getIsEmu() {
            return isEmu;
        }

        public void setIsEmu(String isEmu) {
            this.isEmu = isEmu;
        }
    }

    /**
     * Has only appid and word, the two fields it shares with RemenBean, so it carries no logo or
     * isEmu.
     */
    public static class SearcBean {

        private String appid;
        private String word;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
