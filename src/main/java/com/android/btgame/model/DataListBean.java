/*
 * One section of a list reply: the games in data, an isMore marker, and side lists of banners
 * (slist), adverts (alist) and labels (klist). Each of these is null until set.
 */
package com.android.btgame.model;

import com.android.btgame.dao.AppInfo;

import java.util.List;

/**
 * One list section from the server: games, adverts, banners and labels.
 */
public class DataListBean {

    /**
     * TopBannerCallback reads only the name of each AppInfo in this list.
     */
    private List<AppInfo> data;
    /**
     * isMore is a string, so whether more pages exist has to be decided by comparing text.
     */
    private String isMore;
    private List<HomeItemBannerBean> slist;
    private List<HomeAdverBean> alist;
    private List<HomeLabelBean> klist;

    public List<AppInfo> getData() {
        return data;
    }

    public void setData(List<AppInfo> data) {
        this.data = data;
    }

    public String getIsMore() {
        return isMore;
    }

    public void setIsMore(String isMore) {
        this.isMore = isMore;
    }

    public List<HomeItemBannerBean> getSlist() {
        return slist;
    }

    public void setSlist(List<HomeItemBannerBean> slist) {
        this.slist = slist;
    }

    public List<HomeAdverBean> getAlist() {
        return alist;
    }

    public void setAlist(List<HomeAdverBean> alist) {
        this.alist = alist;
    }

    public List<HomeLabelBean> getKlist() {
        return klist;
    }

    public void setKlist(List<HomeLabelBean> klist) {
        this.klist = klist;
    }
}
