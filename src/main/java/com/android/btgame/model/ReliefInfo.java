/*
 * Nests one ReliefBig two levels down, so the promo is getData().getOther(); either step returns
 * null when that level was never set.
 */
package com.android.btgame.model;

/**
 * The floating promo of the main screen.
 */
public class ReliefInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ReliefBig other;

        public ReliefBig getOther() {
            return other;
        }

        public void setOther(ReliefBig other) {
            this.other = other;
        }
    }
}
