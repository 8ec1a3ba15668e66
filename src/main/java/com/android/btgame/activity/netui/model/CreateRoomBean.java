/*
 * Serializable holder for a create-room reply: a status string, a message and one nested Data
 * record with the room's details, all kept as strings. The getters and setters only read and write
 * fields and never check or convert them. Data is an inner class, not a static one, so each Data
 * instance is bound to the CreateRoomBean that created it.
 */
package com.android.btgame.activity.netui.model;

import java.io.Serializable;

public class CreateRoomBean implements Serializable {

    private String status;
    private String msg;
    private Data data;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Because Data is not static, creating one needs an outer CreateRoomBean instance. Serializing
     * a Data also writes its enclosing bean, which is why both classes implement Serializable.
     */
    public  class Data implements Serializable {

        private String username;
        private String roomid;
        private String password;
        /**
         * Kept as a String here, while RoomListBean's RoominfoBean holds allowother as an int.
         */
        private String allowother;
        private String ipaddress;
        private String gameid;
        /**
         * A String here, while both RoomListBean levels hold addtime as a long.
         */
        private String addtime;
        private String unionid;

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }

        public String getAllowother() {
            return allowother;
        }

        public void setAllowother(String allowother) {
            this.allowother = allowother;
        }

        public String getIpaddress() {
            return ipaddress;
        }

        public void setIpaddress(String ipaddress) {
            this.ipaddress = ipaddress;
        }

        public String getGameid() {
            return gameid;
        }

        public void setGameid(String gameid) {
            this.gameid = gameid;
        }

        public String getUnionid() {
            return unionid;
        }

        public void setUnionid(String unionid) {
            this.unionid = unionid;
        }

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }


    }
}
