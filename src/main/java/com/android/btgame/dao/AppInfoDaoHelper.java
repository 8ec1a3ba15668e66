/*
 * Keeps one SQLite table in which each row holds a few query columns copied from an AppInfo,
 * beside the whole object as fastjson text. Writers build rows through values. Readers filter on
 * the columns and parse the json column back in rowid order, so every returned AppInfo is a fresh
 * copy, and changing it does nothing to the table until it is saved again. Some lookups return
 * null when there are no rows and others return an empty list, so each caller must handle the one
 * its method gives.
 */
package com.android.btgame.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.fastjson.JSON;
import com.android.btgame.app.App;
import com.android.btgame.util.CacheUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The games the user downloads, plays or hands over, kept in one SQLite table: the columns that
 * the lists query by, and the whole AppInfo as JSON. A record is known by the app's id.
 */
public class AppInfoDaoHelper extends SQLiteOpenHelper {

    private static final String TABLE = "app_info";
    /**
     * The two placeholders take the status values each caller passes. emu and h5 hold 1 or 0, as
     * values writes them.
     */
    private static final String APK = "emu = 0 AND h5 = 0 AND status IN (?, ?)";
    private static final String EMU = "emu = 1 AND status IN (?, ?)";
    private static final String H5 = "h5 = 1";

    private static AppInfoDaoHelper instance;
    private final Context context;

    public AppInfoDaoHelper() {
        super(App.getContext(), "app_info.db", null, 1);
        context = App.getContext();
    }

    /** The helper of the running App; when the App is created anew, the next call opens a new one. */
    public static synchronized AppInfoDaoHelper getInstance() {
        // Compared by identity, so a new App context makes a new helper.
        if (instance == null || instance.context != App.getContext()) {
            instance = new AppInfoDaoHelper();
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (id TEXT PRIMARY KEY, package TEXT, status INTEGER,"
                + " emu INTEGER, h5 INTEGER, json TEXT)");
    }

    /**
     * Runs only when the version given to the constructor rises above the stored one. That version
     * is 1, so this is never reached.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Stores the app; an earlier record of the same id is updated and keeps its place. */
    public void saveApp(AppInfo app) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = values(app);
        // update keeps the row's rowid, so an app saved again stays in its place in the
        // rowid-ordered lists. Only when no row has this id is a new one inserted at the end.
        if (db.update(TABLE, values, "id = ?", new String[]{app.getId()}) == 0) {
            db.insert(TABLE, null, values);
        }
    }

    /** Stores an app handed over from outside, unless a record of it exists already. */
    public void saveUnLoadApp(AppInfo app) {
        // The id primary key turns a second insert of the same id into a no-op, so an existing
        // record keeps its status and JSON.
        getWritableDatabase().insertWithOnConflict(TABLE, null, values(app), SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** Deletes the app's record and reports the deletion from the page with the given code. */
    public void deleteApp(AppInfo app, int itemIndex) {
        getWritableDatabase().delete(TABLE, "id = ?", new String[]{app.getId()});
        // The event is reported even when no row had this id.
        CacheUtil.reportEvent(itemIndex, app.getId(), "", "", "");
    }

    /** The app with this id, or null. */
    public AppInfo getApp(String id) {
        List<AppInfo> apps = query("id = ?", id);
        return apps.isEmpty() ? null : apps.get(0);
    }

    /** The app whose (emulator) package this is, or null. */
    public AppInfo getAppByPackageName(String packageName) {
        // The package column is not unique, so with several matches the one saved first is
        // returned.
        List<AppInfo> apps = query("package = ?", packageName);
        return apps.isEmpty() ? null : apps.get(0);
    }

    /** The apps with this status, or null when there are none. */
    public List<AppInfo> getAppByStatus(int status) {
        // Unlike getCompleteApp and the other list readers, this and getDownloadListApp give null
        // rather than an empty list.
        return orNull(query("status = ?", String.valueOf(status)));
    }

    /** The downloads not finished (paused, downloading, waiting, unzipping, failed), or null. */
    public List<AppInfo> getDownloadListApp() {
        return orNull(query("status IN (?, ?, ?, ?, ?)", "2", "3", "6", "8", "9"));
    }

    /** Installed apk games, also those with an update. */
    public List<AppInfo> getCompleteApp() {
        return query(APK, "5", "7");
    }

    public int getCompleteAppCount() {
        return count(APK, "5", "7");
    }

    /** Emulator games ready to play or handed over from outside. */
    public List<AppInfo> getCompleteEmuApp() {
        return query(EMU, "5", "11");
    }

    public int getCompleteEmuAppCount() {
        return count(EMU, "5", "11");
    }

    /** H5 games that were opened. */
    public List<AppInfo> getH5App() {
        return query(H5);
    }

    public int getH5AppCount() {
        return count(H5);
    }

    private ContentValues values(AppInfo app) {
        ContentValues values = new ContentValues();
        values.put("id", app.getId());
        values.put("package", app.getMoniqibaoming());
        values.put("status", app.getAppStatus());
        values.put("emu", app.isIsEmu() ? 1 : 0);
        values.put("h5", app.isIsh5() ? 1 : 0);
        values.put("json", JSON.toJSONString(app));
        return values;
    }

    private List<AppInfo> query(String where, String... args) {
        List<AppInfo> apps = new ArrayList<>();
        // Only the json column is read. Ordering by rowid returns records in first-save order:
        // apps saved A, then B, then A again come back as A, B.
        Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"json"}, where, args, null, null, "rowid");
        try {
            while (cursor.moveToNext()) {
                apps.add(JSON.parseObject(cursor.getString(0), AppInfo.class));
            }
        } finally {
            cursor.close();
        }
        return apps;
    }

    private int count(String where, String... args) {
        // queryNumEntries counts with the same where and args as the matching list reader, so the
        // count and the list agree.
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE, where, args);
    }

    private static List<AppInfo> orNull(List<AppInfo> apps) {
        return apps.isEmpty() ? null : apps;
    }
}
