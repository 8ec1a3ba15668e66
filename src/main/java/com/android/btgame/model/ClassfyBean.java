/*
 * The outer type has no fields; only the nested ListsBean holds data, a single category name.
 */
package com.android.btgame.model;

/**
 * Categories.
 */
public class ClassfyBean {

    public static class ListsBean {

        private String categoryname;

        public String getCategoryname() {
            return categoryname;
        }

        public void setCategoryname(String categoryname) {
            this.categoryname = categoryname;
        }
    }
}
