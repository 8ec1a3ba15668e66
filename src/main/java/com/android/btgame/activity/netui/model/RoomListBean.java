/*
 * Plain holder for a room-list reply: status, message and a list of DataBean rooms. Each room in
 * turn carries a list of RoominfoBean entries. Unlike CreateRoomBean it is not Serializable. All
 * accessors return or store the given objects directly, so lists are shared with the caller rather
 * than copied. Both nested classes are static, so they can be created without an outer instance.
 */
package com.android.btgame.activity.netui.model;

import java.util.List;

public class RoomListBean {
    private String status;
    private String msg;
    /**
     * Stays null until setData is called, so getData can return null. Whoever fills the bean must
     * set it before callers iterate.
     */
    private List<DataBean> data;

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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a DataBean can be built on its own without a RoomListBean.
     */
    public static class DataBean {

        private String roomid;
        private String username;
        private String ispwd;
        /**
         * A long here, whereas CreateRoomBean.Data keeps addtime as a String.
         */
        private long addtime;
        private String isstart;
        private String logo;
        /**
         * Each room holds its own list of RoominfoBean entries. Like data above, it is null until
         * set.
         */
        private List<RoominfoBean> roominfo;

        public String getRoomid() {
            return roomid;
        }

        public void setRoomid(String roomid) {
            this.roomid = roomid;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getIspwd() {
            return ispwd;
        }

        public void setIspwd(String ispwd) {
            this.ispwd = ispwd;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public String getIsstart() {
            return isstart;
        }

        public void setIsstart(String isstart) {
            this.isstart = isstart;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public List<RoominfoBean> getRoominfo() {
            return roominfo;
        }

        public void setRoominfo(List<RoominfoBean> roominfo) {
            this.roominfo = roominfo;
        }

        /**
         * Nested two levels deep as RoomListBean.DataBean.RoominfoBean. It repeats isstart, logo
         * and addtime, which DataBean also holds at the room level.
         */
        public static class RoominfoBean {

            public String getUsername() {
                return username;
            }

            public void setUsername(String username) {
                this.username = username;
            }

            /**
             * Declared after the username accessors. Field order has no effect on how the
             * accessors behave.
             */
            private String username;
            /**
             * An int that defaults to 0 when never set.
             */
            private int invalid;
            private String gamename;
            private String ipaddress;
            /**
             * An int here, while CreateRoomBean.Data stores allowother as a String.
             */
            private int allowother;
            private long addtime;
            private String unionid;
            private String isstart;
            private String logo;

            public int getInvalid() {
                return invalid;
            }

            public void setInvalid(int invalid) {
                this.invalid = invalid;
            }

            public String getGamename() {
                return gamename;
            }

            public void setGamename(String gamename) {
                this.gamename = gamename;
            }

            public String getIpaddress() {
                return ipaddress;
            }

            public void setIpaddress(String ipaddress) {
                this.ipaddress = ipaddress;
            }

            public int getAllowother() {
                return allowother;
            }

            public void setAllowother(int allowother) {
                this.allowother = allowother;
            }

            public long getAddtime() {
                return addtime;
            }

            public void setAddtime(long addtime) {
                this.addtime = addtime;
            }

            public String getUnionid() {
                return unionid;
            }

            public void setUnionid(String unionid) {
                this.unionid = unionid;
            }

            public String getIsstart() {
                return isstart;
            }

            public void setIsstart(String isstart) {
                this.isstart = isstart;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }
    }
}
