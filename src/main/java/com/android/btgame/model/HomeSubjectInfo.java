/*
 * A subject reply with two lists: slist, the page of subjects as ListBean entries, and tuijian,
 * the recommended subjects as TuijianBean entries. SubjectListCallback treats a null or empty
 * slist as the end of the list. It reads tuijian only on page 1, where the recommended subjects
 * are shown at the top. Either list is null until set.
 */
package com.android.btgame.model;

import java.util.List;

/**
 * Subjects: the list, and the recommended ones at the top.
 */
public class HomeSubjectInfo {

    private List<ListBean> slist;
    private List<TuijianBean> tuijian;

    public List<TuijianBean> getTuijian() {
        return tuijian;
    }

    public void setTuijian(List<TuijianBean> tuijian) {
        this.tuijian = tuijian;
    }

    public List<ListBean> getSlist() {
        return slist;
    }

    public void setSlist(List<ListBean> slist) {
        this.slist = slist;
    }

    /**
     * ListBean is one row of the subject list: id, name, logo, summary and dateline, all strings.
     */
    public static class ListBean {

        private String id;
        private String name;
        private String logo;
        private String summary;
        private String dateline;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }
    }

    /**
     * TuijianBean is one recommended subject. Unlike ListBean, it has a title, an array of images
     * and slogo.
     */
    public static class TuijianBean {

        private String id;
        private String title;
        /**
         * images is a plain array, and the getter returns that same array, so changes made by a
         * caller show up here.
         */
        private String[] images;
        private String summary;
        private String slogo;
        /**
         * dateline is a string in both nested types, and no date parsing happens here.
         */
        private String dateline;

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

        public String[] getImages() {
            return images;
        }

        public void setImages(String[] images) {
            this.images = images;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public String getSlogo() {
            return slogo;
        }

        public void setSlogo(String slogo) {
            this.slogo = slogo;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }
    }
}
