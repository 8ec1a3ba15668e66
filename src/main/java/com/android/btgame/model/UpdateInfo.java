/*
 * Models the update reply: an int code at the root and a DataBean under data, whose int fields
 * is_update and is_force sit beside text fields for the version, the log and two download
 * addresses.
 */
package com.android.btgame.model;

/**
 * The update check reply.
 */
public class UpdateInfo {

    /**
     * A primitive int, so a reply without code reads as 0, which cannot be told apart from a real
     * 0.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * is_update and is_force are ints, so an absent key yields 0 rather than null.
         */
        private int is_update;
        private int is_force;
        private String update_log;
        /**
         * versioncode is a String, so comparing it with a number needs parsing first; the two
         * download addresses below are stored unchecked.
         */
        private String versioncode;
        private String downlurl;
        private String backupurl;

        public int getIs_update() {
            return is_update;
        }

        public void setIs_update(int is_update) {
            this.is_update = is_update;
        }

        public int getIs_force() {
            return is_force;
        }

        public void setIs_force(int is_force) {
            this.is_force = is_force;
        }

        public String getUpdate_log() {
            return update_log;
        }

        public void setUpdate_log(String update_log) {
            this.update_log = update_log;
        }

        public String getVersioncode() {
            return versioncode;
        }

        public void setVersioncode(String versioncode) {
            this.versioncode = versioncode;
        }

        public String getDownlurl() {
            return downlurl;
        }

        public void setDownlurl(String downlurl) {
            this.downlurl = downlurl;
        }

        public String getBackupurl() {
            return backupurl;
        }

        public void setBackupurl(String backupurl) {
            this.backupurl = backupurl;
        }
    }
}
