/*
 * Holds one game's server data as strings and flags, plus its local download state.
 * AppInfoDaoHelper writes the whole object as JSON and also copies id, moniqibaoming, appStatus,
 * isEmu and ish5 into the columns it queries by. Every field has a plain getter and setter, and
 * nothing here checks a value. The transient fields are left out of Java serialization, so a
 * deserialized copy has them at 0, false or null.
 */
package com.android.btgame.dao;

import java.io.Serializable;

/**
 * A game as the server lists it, with its download state. Parsed by fastjson from server replies
 * (the JSON keys are the property names), passed in Bundles and stored by AppInfoDaoHelper.
 */
public class AppInfo implements Serializable {

    /**
     * The primary key of the stored record: saveApp updates the row with this id, so saving with a
     * changed id adds a new row rather than moving the old one.
     */
    private String id;
    private String name;
    private String logo;
    private String thumb;
    private String adlogo;
    private String advideoaddr;
    private String downurl;
    private String sourceurl;
    private String size;
    private String downloadcount;
    private String tagname;
    private String specialtips;
    private String briefsummary;
    private String categoryid;
    private String categoryname;
    private String changshang;
    private String pingfen;
    private String koflist;
    private String appshipin;
    private String appshipinfenmian;
    private String headtips;
    private String exts;
    private String actiontype;
    private String actionvalue;
    /**
     * Stored as the emu column as 1 or 0. The emulator list asks for 1 and the apk list for 0.
     */
    private boolean isEmu;
    /**
     * Stored as the h5 column. An h5 record is listed by getH5App whatever its status, and it is
     * left out of the apk list.
     */
    private boolean ish5;
    private boolean isgift;
    private String moniqileixing;
    /**
     * Stored as the package column, which getAppByPackageName searches. The column is not unique,
     * so with several matches the earliest saved one is returned.
     */
    private String moniqibaoming;
    private String moniqibanbenhao;
    private String moniqiurl;
    private String emuname;
    private String isext;

    // where the game was tapped, for the usage events
    private String mid;
    private String position;

    // download state: 1 not started, 2 paused, 3 downloading, 4 downloaded, 5 installed or ready,
    // 6 waiting, 7 update available, 8 unzipping, 9 failed, 11 handed over but not loaded
    private int appStatus;
    /**
     * Written into the stored JSON through its getter, so the last saved value comes back when the
     * record is read.
     */
    private float progress;
    private int downloadId;
    private String savePath;
    private boolean emuUpdate;

    /**
     * Public and not transient, so unlike the fields below these survive Java serialization.
     */
    public String summary;
    public String imgurl;
    /** A local drawable for the logo, or -1 for none. */
    public int logoRes = -1;

    // live download figures and list state, not stored
    public transient int speed;
    public transient long mTotalSize;
    public transient long mCurrentSize;
    public transient boolean isSelected;
    public transient String statueTitle;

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

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getAdlogo() {
        return adlogo;
    }

    public void setAdlogo(String adlogo) {
        this.adlogo = adlogo;
    }

    public String getAdvideoaddr() {
        return advideoaddr;
    }

    public void setAdvideoaddr(String advideoaddr) {
        this.advideoaddr = advideoaddr;
    }

    public String getDownurl() {
        return downurl;
    }

    public void setDownurl(String downurl) {
        this.downurl = downurl;
    }

    public String getSourceurl() {
        return sourceurl;
    }

    public void setSourceurl(String sourceurl) {
        this.sourceurl = sourceurl;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDownloadcount() {
        return downloadcount;
    }

    public void setDownloadcount(String downloadcount) {
        this.downloadcount = downloadcount;
    }

    public String getTagname() {
        return tagname;
    }

    public void setTagname(String tagname) {
        this.tagname = tagname;
    }

    public String getSpecialtips() {
        return specialtips;
    }

    public void setSpecialtips(String specialtips) {
        this.specialtips = specialtips;
    }

    public String getBriefsummary() {
        return briefsummary;
    }

    public void setBriefsummary(String briefsummary) {
        this.briefsummary = briefsummary;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getChangshang() {
        return changshang;
    }

    public void setChangshang(String changshang) {
        this.changshang = changshang;
    }

    public String getPingfen() {
        return pingfen;
    }

    public void setPingfen(String pingfen) {
        this.pingfen = pingfen;
    }

    public String getKoflist() {
        return koflist;
    }

    public void setKoflist(String koflist) {
        this.koflist = koflist;
    }

    public String getAppshipin() {
        return appshipin;
    }

    public void setAppshipin(String appshipin) {
        this.appshipin = appshipin;
    }

    public String getAppshipinfenmian() {
        return appshipinfenmian;
    }

    public void setAppshipinfenmian(String appshipinfenmian) {
        this.appshipinfenmian = appshipinfenmian;
    }

    public String getHeadtips() {
        return headtips;
    }

    public void setHeadtips(String headtips) {
        this.headtips = headtips;
    }

    public String getExts() {
        return exts;
    }

    public void setExts(String exts) {
        this.exts = exts;
    }

    public String getActiontype() {
        return actiontype;
    }

    public void setActiontype(String actiontype) {
        this.actiontype = actiontype;
    }

    public String getActionvalue() {
        return actionvalue;
    }

    public void setActionvalue(String actionvalue) {
        this.actionvalue = actionvalue;
    }

    public boolean isIsEmu() {
        return isEmu;
    }

    public void setIsEmu(boolean isEmu) {
        this.isEmu = isEmu;
    }

    public boolean isIsh5() {
        return ish5;
    }

    public void setIsh5(boolean ish5) {
        this.ish5 = ish5;
    }

    public boolean isIsgift() {
        return isgift;
    }

    public void setIsgift(boolean isgift) {
        this.isgift = isgift;
    }

    public String getMoniqileixing() {
        return moniqileixing;
    }

    public void setMoniqileixing(String moniqileixing) {
        this.moniqileixing = moniqileixing;
    }

    public String getMoniqibaoming() {
        return moniqibaoming;
    }

    /**
     * Changing this after a save leaves getAppByPackageName finding the record by the old value
     * until saveApp runs again.
     */
    public void setMoniqibaoming(String moniqibaoming) {
        this.moniqibaoming = moniqibaoming;
    }

    public String getMoniqibanbenhao() {
        return moniqibanbenhao;
    }

    public void setMoniqibanbenhao(String moniqibanbenhao) {
        this.moniqibanbenhao = moniqibanbenhao;
    }

    public String getMoniqiurl() {
        return moniqiurl;
    }

    public void setMoniqiurl(String moniqiurl) {
        this.moniqiurl = moniqiurl;
    }

    public String getEmuname() {
        return emuname;
    }

    public void setEmuname(String emuname) {
        this.emuname = emuname;
    }

    public String getIsext() {
        return isext;
    }

    public void setIsext(String isext) {
        this.isext = isext;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public int getAppStatus() {
        return appStatus;
    }

    /**
     * Changes only this object; the stored status column follows only when saveApp writes the
     * object again.
     */
    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public void setDownloadId(int downloadId) {
        this.downloadId = downloadId;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public boolean isEmuUpdate() {
        return emuUpdate;
    }

    public void setEmuUpdate(boolean emuUpdate) {
        this.emuUpdate = emuUpdate;
    }
}
