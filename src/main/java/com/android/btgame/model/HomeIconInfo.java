/*
 * The outer type has no fields; HomeIconBean holds one icon, with its title, logo, location and
 * list_id, all strings.
 */
package com.android.btgame.model;

/**
 * The icon row of the home tab.
 */
public class HomeIconInfo {

    /**
     * The nested class is static, so icons can be created without an outer instance.
     */
    public static class HomeIconBean {

        private String title;
        private String logo;
        private String location;
        /**
         * list_id keeps its underscore, so its accessors are getList_id and setList_id.
         */
        private String list_id;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getList_id() {
            return list_id;
        }

        public void setList_id(String list_id) {
            this.list_id = list_id;
        }
    }
}
