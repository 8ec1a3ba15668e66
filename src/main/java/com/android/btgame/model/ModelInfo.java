/*
 * Carries a list of ModelBean rows under data; each row has two int fields, id and actiontype, and
 * two text fields, title and isshowtitle, with plain accessors and no logic of their own.
 */
package com.android.btgame.model;

import java.util.List;

/**
 * The module rows of a page.
 */
public class ModelInfo {

    private List<ModelBean> data;

    public List<ModelBean> getData() {
        return data;
    }

    public void setData(List<ModelBean> data) {
        this.data = data;
    }

    public static class ModelBean {

        private int id;
        private int actiontype;
        private String title;
        /**
         * Kept as a String, unlike the int fields beside it, so any test of it is a text
         * comparison; it is null when unset, while id and actiontype default to 0.
         */
        private String isshowtitle;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getActiontype() {
            return actiontype;
        }

        public void setActiontype(int actiontype) {
            this.actiontype = actiontype;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIsshowtitle() {
            return isshowtitle;
        }

        public void setIsshowtitle(String isshowtitle) {
            this.isshowtitle = isshowtitle;
        }
    }
}
