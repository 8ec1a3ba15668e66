/*
 * A reply with a string status and a nested DataBean that holds the picture as logo. Callers reach
 * the picture through getData().getLogo(), and data is null until set.
 */
package com.android.btgame.model;

/**
 * The picture shown when a game starts.
 */
public class GameStartadBean {

    private String status;
    private DataBean data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String logo;

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }
    }
}
