/*
 * The outer type is empty; ColumnBean holds one column of the rank tab, with an id, a title and
 * remarks, all strings that are null until set.
 */
package com.android.btgame.model;

/**
 * The rank tab's columns.
 */
public class EmuRankClassifyInfo {

    /**
     * The nested class is static, so it can be created without an outer instance.
     */
    public static class ColumnBean {

        private String id;
        private String title;
        private String remarks;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getRemarks() {
            return remarks;
        }

        public void setRemarks(String remarks) {
            this.remarks = remarks;
        }
    }
}
