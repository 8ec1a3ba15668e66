/*
 * An emulator category: its id, name, total and image, with game holding the category's first
 * games. Those games are reached through getGame().getData(), two levels deep, and either level
 * can be null. ChildBean is the only nested type marked Serializable, so only it can be put whole
 * into an Intent extra or a Bundle.
 */
package com.android.btgame.model;

import java.io.Serializable;
import java.util.List;

/**
 * An emulator category with its first games.
 */
public class EmuClassifyInfo {

    private String catid;
    private String catname;
    /**
     * total is a string and must be parsed before it is used as a count.
     */
    private String total;
    private String image;
    private GameBean game;

    public String getCatid() {
        return catid;
    }

    public void setCatid(String catid) {
        this.catid = catid;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public GameBean getGame() {
        return game;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }

    /**
     * GameBean only wraps the list of DataBean entries.
     */
    public static class GameBean {

        private List<DataBean> data;

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }
    }

    /**
     * DataBean is one game of the category, with its id, title and thumb image.
     */
    public static class DataBean {

        private String id;
        private String title;
        private String thumb;
        /**
         * isEmu is a string flag and is compared as text, not as a boolean.
         */
        private String isEmu;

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

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getIsEmu() {
            return isEmu;
        }

        public void setIsEmu(String isEmu) {
            this.isEmu = isEmu;
        }
    }

    public static class ChildBean implements Serializable {

        /**
         * arrchildidd is kept as a single string and is not split here.
         */
        private String arrchildidd;
        private String catname;

        public String getArrchildidd() {
            return arrchildidd;
        }

        public void setArrchildidd(String arrchildidd) {
            this.arrchildidd = arrchildidd;
        }

        public String getCatname() {
            return catname;
        }

        public void setCatname(String catname) {
            this.catname = catname;
        }
    }
}
