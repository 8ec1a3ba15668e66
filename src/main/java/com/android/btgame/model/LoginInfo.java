/*
 * Holds the user record under data, so callers go getData() then a getter; data and both DataBean
 * strings stay null until set, which a JSON binder does only for keys its input carries.
 */
package com.android.btgame.model;

/**
 * The logged-in user.
 */
public class LoginInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String username;
        private String phone;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }
}
