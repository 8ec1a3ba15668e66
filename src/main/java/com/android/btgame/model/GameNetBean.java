/*
 * A room message: infoType names its kind, and the nested Data holds the content, game path, head,
 * ip, type and userNama of the player concerned. Both classes are Serializable, so a whole message
 * can be passed in an Intent or a Bundle.
 */
package com.android.btgame.model;

import java.io.Serializable;

/**
 * A message between the players of a room: its type and the player it is about.
 */
public class GameNetBean implements Serializable {

    private String infoType;
    private Data data;

    public String getInfoType() {
        return infoType;
    }

    public void setInfoType(String infoType) {
        this.infoType = infoType;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Data must stay Serializable, because it is a field of the Serializable outer message;
     * otherwise serializing a GameNetBean with data set fails.
     */
    public static class Data implements Serializable {

        private String content;
        private String gamepath;
        private String head;
        private String ip;
        private String type;
        /**
         * The field is named userNama, and its getter and setter use the same spelling.
         */
        private String userNama;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getGamepath() {
            return gamepath;
        }

        public void setGamepath(String gamepath) {
            this.gamepath = gamepath;
        }

        public String getHead() {
            return head;
        }

        public void setHead(String head) {
            this.head = head;
        }

        public String getIp() {
            return ip;
        }

        public void setIp(String ip) {
            this.ip = ip;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUserNama() {
            return userNama;
        }

        public void setUserNama(String userNama) {
            this.userNama = userNama;
        }
    }
}
