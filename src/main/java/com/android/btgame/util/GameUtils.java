/*
 * Static helpers used across the app. They cover date and number formatting that falls back to
 * defaults instead of throwing, file paths under the OEM_jieji_game folder on external storage, a
 * persistent device id, emulator readiness and download checks, request signing, and launchers for
 * the app's screens. For emulators, launchEmu and isEmuReady pick a per-type lib folder from
 * Constants and compare the version stored in UserPrefs with getMoniqibanbenhao, downloading
 * through ListUtil when it is missing or different. markEmuDownloaded sets status 5, which
 * launchGame reads to start a game directly instead of opening its detail page. getDeviceID and
 * hasLocalLibFiles read the same three id stores in the same order. State shared between calls
 * lives in static fields: a cached Calendar, a reused Intent, a DAO helper and a Codec.
 */
package com.android.btgame.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.android.btgame.activity.CustomizeActivity;
import com.android.btgame.activity.EmuGameListActivity;
import com.android.btgame.activity.H5WebviewActivity;
import com.android.btgame.activity.ModelListActivity;
import com.android.btgame.activity.SearchActivity;
import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.activity.SubjectContentActivity;
import com.android.btgame.activity.TittleFragmentActivity;
import com.android.btgame.app.App;
import com.android.btgame.app.AppSession;
import com.android.btgame.common.Constants;
import com.android.btgame.common.DownloadHelper;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.model.LoginInfo;
import com.android.btgame.model.ReliefBig;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GameUtils {

    /**
     * Holds the Calendar that formatDate reuses. The weak reference lets it be collected, and
     * formatDate then builds a new one on its next call.
     */
    private static WeakReference<Calendar> calendarRef;
    /**
     * A single Intent shared by every call to startActivityReuseIntent; it is created on first use
     * and retargeted with setClass each time.
     */
    private static Intent sIntent;
    /**
     * Created lazily by openH5Page on its first call and kept for later calls.
     */
    private static AppInfoDaoHelper daoHelper;
    /**
     * getDeviceID encodes ids with this before storing them and decodes them when reading back, so
     * all three stores hold the encoded form.
     */
    private static Codec codec = new Codec();

    /**
     * Formats the current local time as eight digits, year then month then day, with no
     * separators; a new formatter is built on each call.
     */
    public static String getDateCompact() {
        return new SimpleDateFormat("yyyyMMdd").format(new Date());
    }

    /**
     * Only null or zero length counts as empty here. Unlike isBlank, a string of spaces is not
     * empty.
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }


    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * This pattern has two spaces between the date and the time, while formatTimestampFull uses
     * one.
     */
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss").format(new Date());
    }

    /**
     * Formats epoch milliseconds as year-month-day in the default time zone by loading them into
     * the cached Calendar.
     */
    public static String formatDate(long time) {
        WeakReference<Calendar> ref = calendarRef;
        // Builds the Calendar again when none exists yet or when the garbage collector has cleared
        // the weak reference.
        if (ref == null || ref.get() == null) {
            calendarRef = new WeakReference<>(Calendar.getInstance());
        }
        Calendar calendar = calendarRef.get();
        calendar.setTimeInMillis(time);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }


    /**
     * Trims, then parses in base 10. Null, empty or non-numeric input all give 0, so a real "0"
     * and a failure look the same. Example: " 42 " gives 42, while "4.2" and "abc" give 0.
     */
    public static int parseIntSafe(String s) {
        try {
            // isEmpty does not trim, so "   " passes this check, trims to "" and then fails to
            // parse, which lands in the catch and returns 0.
            if (!isEmpty(s))
                s = s.trim();
            else
                return 0;
            return Integer.parseInt(s, 10);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 外部存储路径
     *
     * @param fliesDir        文件夹
     * @param outputfile_name 文件名
     * @return 文件位置
     */
    public static String getExternalPathUri(String fliesDir, String outputfile_name) {
        if (outputfile_name == null)
            return null;
        File dir = Environment.getExternalStoragePublicDirectory(fliesDir);
        // withAppendedPath encodes the name as one path segment and getPath decodes it again, so
        // characters such as spaces come back unchanged in the returned path.
        Uri uri = Uri.withAppendedPath(Uri.fromFile(dir), outputfile_name);
        return uri.getPath();
    }

    /**
     * 安全转为long类型
     *
     * @param val
     * @return
     */
    public static long parseLongSafe(String val) {
        if (val == null)
            return 0;
        long result = 0;
        try {
            if (val.contains(".")) {
                // This branch does not trim, but Double.parseDouble itself ignores leading and
                // trailing whitespace.
                result = parseDoubleSafe(val).longValue();
            } else {
                result = Long.parseLong(val.trim());
            }
        } catch (NumberFormatException e) {
        }

        return result;
    }

    /**
     * 安全转为双精度类型
     *
     * @param number
     * @return
     */
    public static Double parseDoubleSafe(String number) {
        Double result = 0d;
        try {
            result = Double.parseDouble(number);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 安全转为整型
     *
     * @param num
     * @return
     */
    public static int toIntSafe(Object num) {
        if (num != null) {
            try {
                return Integer.valueOf(num.toString().trim());
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            return 0;
        }

        return 0;
    }

    /**
     * Reads this package's label resource id and resolves it. Returns null on any failure,
     * including an app label that is not a resource, because labelRes is then 0 and getString
     * throws.
     */
    public static String getAppName(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
            int labelRes = pi.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns this package's versionCode, or 0 if the package manager cannot find the package.
     */
    public static int getVersionCode(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 下载管理界面
     */
    public final static void openDownloadManager(Context context) {
        Intent i = new Intent(context, TittleFragmentActivity.class);
        i.putExtra("title", ContextUtil.getContext().getString(R.string.download_manager));
        i.putExtra("tag", "download_fragment");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    public static boolean fileExists(String pname) {
        return new File(pname).exists();
    }

    /**
     * Checks for the game archive at externalRoot/OEM_jieji_game/localDirID/pname/pname plus an
     * extension; returns false when external storage is not mounted. Example: localDirID "fc" and
     * pname "abc" check .../OEM_jieji_game/fc/abc/abc.zip.
     */
    public static boolean archiveExists(String localDirID, String pname, AppInfo appInfo) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File sdCardDir = Environment.getExternalStorageDirectory();
            // Every type other than "n64" expects a .zip. "n64" accepts a .n64 file and falls back
            // to a .z64 file, returning true if either one exists.
            if (!appInfo.getMoniqileixing().equals("n64")) {
                String fileName = sdCardDir.getPath() + File.separator + "OEM_jieji_game" + File.separator + localDirID + File.separator + pname + File.separator + pname + ".zip";
                return new File(fileName).exists();
            } else {
                String fileName = sdCardDir.getPath() + File.separator + "OEM_jieji_game" + File.separator + localDirID + File.separator + pname + File.separator + pname + ".n64";
                if (!new File(fileName).exists()) {
                    String fileName1 = sdCardDir.getPath() + File.separator + "OEM_jieji_game" + File.separator + localDirID + File.separator + pname + File.separator + pname + ".z64";
                    return new File(fileName1).exists();
                }
                return true;
            }
        } else
            return false;
    }

    /**
     * Uses the same folder layout as archiveExists and gameFileExists, but does not check whether
     * storage is mounted.
     */
    public static String getGameFilePath(String localDirID, String pname) {
        return Environment.getExternalStorageDirectory().getPath() + File.separator + "OEM_jieji_game" + File.separator + localDirID + File.separator + pname;
    }

    /**
     * Tests the game's folder itself, not the archive inside it; returns false when external
     * storage is not mounted.
     */
    public static boolean gameFileExists(String localDirID, String pname) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            String fileName = Environment.getExternalStorageDirectory().getPath() + File.separator + "OEM_jieji_game" + File.separator + localDirID + File.separator + pname;
            return new File(fileName).exists();
        }
        return false;
    }

    /**
     * Builds the path of a library file inside OEM_jieji_game/<getMoniqileixing>/.lib in public
     * external storage, first creating that folder and any missing parents. Returns null when
     * storage is not mounted. The file itself is neither created nor checked.
     */
    public static String getEmuLibDir(String so_file, AppInfo appInfo) {
        String path = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            File destDir = Environment.getExternalStoragePublicDirectory("OEM_jieji_game" + File.separator + appInfo.getMoniqileixing() + File.separator + ".lib");
            if (!destDir.exists() || !destDir.isDirectory()) {
                destDir.mkdirs();
            }
            return destDir.getPath() + File.separator + so_file;
        }
        return path;
    }

    /**
     * Walks the network interfaces in the order the system reports them and returns the first IPv4
     * address that is not loopback, skipping IPv6 addresses. Returns null when none is found or
     * the listing fails.
     */
    public static String getLocalIpAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            while (interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress().toString();
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Example: "25000" gives "2万+次下载" and "800" gives "800次下载".
     */
    public static String formatDownloadCount(String size) {
        return formatCountWithUnit(size, "次下载");
    }

    /**
     * Counts of 10000 or more are shown in whole units of 10000, rounded down, with a "万+" mark;
     * smaller counts keep the original text. Example: "25000" with unit "x" gives "2万+x", and
     * "9999" gives "9999x".
     */
    public static String formatCountWithUnit(String size, String unit) {
        int count;
        try {
            count = Integer.parseInt(size);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            // Non-numeric text becomes count 0, so the original string is returned unchanged with
            // the unit appended; "abc" gives "abc次下载".
            count = 0;
        }
        if (count >= 0) {
            int wan = count / 10000;
            if (wan < 1)
                return size + unit;
            return wan + "万+" + unit;
        }
        // Reached only for negative counts, which also keep their original text.
        return size + unit;
    }

    /**
     * Expects milliseconds since the epoch as decimal text. Non-numeric or null input throws
     * NumberFormatException to the caller.
     */
    public static String formatTimestampFull(String timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long a = new Long(timestamp); //转换成Long类型
        return sdf.format(new Date(a));
    }

    /**
     * Formats epoch milliseconds to the minute in the default time zone.
     */
    public static String formatDateMinute(long date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdf.format(new Date(date));
    }
    /**
     * Treats the value as Unix seconds. Null or empty input becomes "0" (the epoch); the text is
     * trimmed and multiplied by 1000 before formatting, and non-numeric text returns "". Example:
     * 90 becomes 90000 ms.
     */
    public static String formatUnixTime(Object unixTimestamp){
        try {
            return formatDateMinute(1000L * Long.valueOf( trimOrZero( toSafeString(unixTimestamp) )));
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Keeps the first three characters and everything from index 7 on, with four asterisks between
     * them; null gives "". Input needs at least seven characters. Example: "12345678901" gives
     * "123****8901".
     */
    public static String maskPhoneNumber(String number) {
        if (number != null)
            return number.substring(0, 3) + "****" + number.substring(7, number.length());
        return "";
    }

    /**
     * Unlike isEmpty, text made only of whitespace counts as blank.
     */
    public static boolean isBlank(String strText) {
        return strText == null || strText.trim().length() == 0;
    }

    /**
     * Null or empty input gives ""; any other text is trimmed.
     */
    public static String trimOrEmpty(String strInput){
        if(TextUtils.isEmpty(strInput)) return "";
        return strInput.trim();
    }
    /**
     * Works like trimOrEmpty but falls back to "0", so the result can go straight to a number
     * parser, as in formatUnixTime.
     */
    public static String trimOrZero(String strInput){
        if(TextUtils.isEmpty(strInput)) return "0";
        return strInput.trim();
    }

    /**
     * A url starting with "http" (which also matches "https") is treated as absolute and returned
     * unchanged. Anything else is appended to host with no separator added, so host must end with
     * "/" or url must start with one.
     */
    public static final String getFullUrl(String host, String url) {
        if (trimOrEmpty(url).startsWith("http")) {
            return url;
        }
        return host + url;
    }

    /**
     * For a path ending in ".zip", deletes the archive and then the folder with the same name
     * minus the extension. The return value reports only the folder deletion, so it is false when
     * no such folder exists, even if the archive was removed. Other paths go to File.delete, which
     * does not remove a non-empty directory.
     */
    public static boolean deleteFileOrArchive(String filePath) {
        Logger.debug("deleteFile path=" + filePath);
        if(TextUtils.isEmpty(filePath)) return false;
        File file = null;
        if(filePath.endsWith(".zip")){ //删除原压缩包及解压文件夹
            Logger.debug("deleteFile path1=" + filePath);
            if(TextUtils.isEmpty(filePath)) return false;
            try {
                file = new File(filePath);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (file != null && file.exists())
                deleteRecursively(file);

            // replace removes each ".zip" occurrence in the path; "games/abc.zip" becomes
            // "games/abc", the folder the archive was unpacked into.
            filePath = filePath.replace(".zip","");
            Logger.debug("deleteFile path2=" + filePath);
            if(TextUtils.isEmpty(filePath)) return false;
            try {
                file = new File(filePath);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (file != null && file.exists()) {
                return deleteRecursively(file);
            }
        } else {
            try {
                file = new File(filePath);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (file != null && file.exists())
                return file.delete();
        }
        return false;
    }

    /**
     * Deletes depth-first, removing children before their directory so the directory is empty when
     * its own delete runs. Failures on children are not reported; only the final delete's result
     * is returned. A path that is neither a directory nor a file, such as one that does not exist,
     * returns true.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            // listFiles returns null when the directory cannot be read; the directory delete is
            // still attempted in that case.
            if (children == null || children.length == 0) {
                return file.delete();
            }
            for (File f : children) {
                deleteRecursively(f);
            }
            return file.delete();
        } else if (file.isFile()) {
            return file.delete();
        }
        return true;
    }

    /**
     * Acts only on ".zip" paths: it deletes the unpacked folder next to the archive and leaves the
     * archive itself in place. Any other path returns false without touching the disk.
     */
    public static boolean deleteUnzippedDir(String filePath) {
        Logger.debug("deleteFile path=" + filePath);
        if(TextUtils.isEmpty(filePath)) return false;
        File file = null;
        if(filePath.endsWith(".zip")){ //删除解压文件夹
            filePath = filePath.replace(".zip","");
            Logger.debug("deleteFile path2=" + filePath);
            if(TextUtils.isEmpty(filePath)) return false;
            try {
                file = new File(filePath);
            }catch (Exception e){
                e.printStackTrace();
            }
            if (file != null && file.exists())
                return deleteRecursively(file);
        }
        return false;
    }


    /**
     * Only the target class changes between calls; the same Intent object goes to every
     * startActivity.
     */
    public static void startActivityReuseIntent(Activity activity, Class activityClass){
        if(sIntent == null) {
            sIntent = new Intent();
        }
        sIntent.setClass(activity, activityClass);
        activity.startActivity(sIntent);
    }

    /**
     * The user counts as logged in when the stored login JSON parses into a non-null LoginInfo, so
     * the outcome for empty or malformed JSON depends on what JsonUtil returns.
     */
    public static boolean isLoggedIn(Activity activity){
        String uiJson = UserPrefs.getLoginInfo(activity);
        LoginInfo loginInfo = JsonUtil.parseObject(uiJson, LoginInfo.class);
        return  loginInfo != null;
    }


    /**
     * Splits a ";"-separated list of URLs and saves each under dirPath plus the text after its
     * last "/", downloading only files absent from public external storage. dirPath is joined
     * without a separator, so it must end with "/". Example: "x/a/b.so;x/c.so" with "emu/" checks
     * "emu/b.so" and "emu/c.so".
     */
    public static void downloadMissingFiles(String downLoadUrls, String dirPath) {
        if (downLoadUrls == null) return;
        String[] temp = downLoadUrls.split(";");
        String savePath;

        for (int i = 0; i < temp.length; i++) {
            savePath= dirPath+temp[i].substring(temp[i].lastIndexOf("/")+1,temp[i].length());
            if (!Environment.getExternalStoragePublicDirectory(savePath).exists()) {
                // The relative path is resolved again here so that DownloadHelper receives an
                // absolute destination path.
                DownloadHelper.download(temp[i], Environment.getExternalStoragePublicDirectory(savePath).getPath());
            }
        }
    }

    /**
     * TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission.
     */
    public static String getTelephonyDeviceId(final Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    /**
     * Resolves one persistent device id from three stores, checked in fixed order: the UserPrefs
     * value, then lib.txt under OEM_jieji_game/.libs, then cy.txt under .weix/.cy. The first
     * non-blank preference or non-empty file is decoded and returned. When all three are empty, a
     * random UUID is made, its encoded form is written to both files and to UserPrefs, and the raw
     * UUID is returned.
     */
    public static String getDeviceID(final Context context) { //设置共享存储的手机ID
        String deviceId = UserPrefs.getDeviceId(context);

        if (isBlank(deviceId)) {
            // The file stores are checked by content length, so an empty file counts as missing.
            if (FileReadUtil.readFile(FileReadUtil.getFile("OEM_jieji_game", ".libs", "lib.txt").getPath(), context).length() < 1) {
                if (FileReadUtil.readFile(FileReadUtil.getFile(".weix", ".cy", "cy.txt").getPath(), context).length() < 1) {
                    deviceId = UUID.randomUUID().toString();
                    FileReadUtil.writeFile(codec.encode(deviceId.getBytes()), "OEM_jieji_game", ".libs", "lib.txt");
                    FileReadUtil.writeFile(codec.encode(deviceId.getBytes()), ".weix", ".cy", "cy.txt");

                    // Only this branch writes UserPrefs. When the id comes from a file, the
                    // preference stays blank and the files are read again on the next call.
                    UserPrefs.setDeviceId(context, codec.encode(deviceId.getBytes()));

                    return deviceId;
                } else {
                    deviceId = FileReadUtil.readFile(FileReadUtil.getFile(".weix", ".cy", "cy.txt").getPath(), context);
                    return codec.decode(deviceId);
                }
            } else {
                deviceId = FileReadUtil.readFile(FileReadUtil.getFile("OEM_jieji_game", ".libs", "lib.txt").getPath(), context);
                return codec.decode(deviceId);
            }
        } else {
            return codec.decode(deviceId);
        }
    }

    /**
     * Prefixes the device id with "id", giving "id" followed by the UUID text; a blank id gives
     * "".
     */
    public static String getUniqueId(Context context) {
        StringBuilder builder = new StringBuilder();
        try {
            String deviceId = getDeviceID(context);
            if (!isBlank(deviceId)) {
                builder = builder.append("id");
                builder = builder.append(deviceId);
                return builder.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder.append("id");
            builder.append(getDeviceID(context));
        }
        return builder.toString();
    }

    /**
     * ACTION_DELETE with a "package:" URI asks the system to show its uninstall prompt for that
     * package.
     */
    public static void uninstallApk(Context context, String pkgName) {
        Uri packageURI = Uri.parse("package:" + pkgName);
        Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
        context.startActivity(uninstallIntent);
    }


    /**
     * 本地是否已保存设备ID
     */
    public static boolean hasLocalLibFiles(Context context) {
        String libId = UserPrefs.getDeviceId(context);
        if (!isBlank(libId)) return true;
        int len0 = FileReadUtil.readFile(FileReadUtil.getFile("OEM_jieji_game", ".libs", "lib.txt").getPath(), context).length();
        if (len0 >= 1) return true;
        int len1 = FileReadUtil.readFile(FileReadUtil.getFile(".weix", ".cy", "cy.txt").getPath(), context).length();
        if (len1 >= 1) return true;

        return false;
    }

    /**
     * For each supported getMoniqileixing value, makes sure the type's lib folder exists. It then
     * requires a folder named after getMoniqibaoming under the type's LIB_SO path, plus a stored
     * version equal to getMoniqibanbenhao. Any other type returns false.
     */
    public static boolean isEmuReady(Context mContext, AppInfo appInfo) {
        switch (appInfo.getMoniqileixing()) {
            case "mame":
                /**
                 * 对于模拟器包，在.lib包中是直接以接口包名命名，
                 * 而没有以模拟器的名称命名
                 */
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MAME_LIB).exists()) {
                    // mkdir creates only the last level of the path, so it has no effect when the
                    // parent folders are missing.
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MAME_LIB).mkdir();
                }
                String fileName = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_MAME_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MAME_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName);
                }
            // Same steps as "mame", using the FBA constants. Each case below repeats this pattern
            // with its own pair of constants.
            case "fba":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FBA_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FBA_LIB).mkdir();
                }
                String fileName1 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_FBA_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FBA_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName1);
                }
            case "gba":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBA_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBA_LIB).mkdir();
                }
                String fileName2 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_GBA_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBA_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName2);
                }
            case "gbc":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBC_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBC_LIB).mkdir();
                }
                String fileName3 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_GBC_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBC_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName3);
                }
            case "fc":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FC_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FC_LIB).mkdir();
                }
                String fileName4 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_FC_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FC_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName4);
                }
            case "sfc":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_SFC_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_SFC_LIB).mkdir();
                }
                String fileName5 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_SFC_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_SFC_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName5);
                }
            case "nds":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_NDS_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_NDS_LIB).mkdir();
                }
                String fileName6 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_NDS_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_NDS_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName6);
                }
            // Here "n64", like "nds", always uses the folder check, whereas launchEmu branches on
            // getIsext for these two types.
            case "n64":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_N64_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_N64_LIB).mkdir();
                }
                String fileName7 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_N64_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_N64_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName7);
                }
            case "psp":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP_LIB).mkdir();
                }
                String fileName8 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_PSP_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName8);
                }
            case "md":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MD_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MD_LIB).mkdir();
                }
                String fileName9 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_MD_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MD_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    return false;
                } else {
                    return isInstalledVersionMatch(mContext, appInfo, fileName9);
                }
            default:
                return false;
        }
    }

    /**
     * 检查模拟器程序是否是最新版本
     * @param mContext
     * @param appinfo
     * @param path_str
     * @return
     */
    private static boolean isInstalledVersionMatch(Context mContext, AppInfo appinfo, String path_str) {
        String emu_version_str = UserPrefs.getEmuVersion(mContext,appinfo.getMoniqibaoming());
        if(emu_version_str == null) return false;
        if(!UserPrefs.getEmuVersion(mContext,appinfo.getMoniqibaoming()).equals(appinfo.getMoniqibanbenhao())){
            return false;
        }
        return true;
    }

    /**
     * Package-based path. When getMoniqibaoming is not installed, downloads to the getEmuLibDir
     * path. When it is installed with a lower version code than getMoniqibanbenhao, deletes that
     * path and downloads again. getMoniqibanbenhao must be a decimal integer string, or parseInt
     * throws.
     */
    public static void downloadEmuIfNeeded(Context mContext, AppInfo appInfo) {
        String fileName = GameUtils.getEmuLibDir(appInfo.getEmuname(),appInfo);
        if(!PackageUtil.isInstalled(mContext,appInfo.getMoniqibaoming())){
            ListUtil.downloadEmu(appInfo, mContext, fileName);

        } else {

            int install_emu_version = PackageUtil.getVersionCode(mContext, appInfo.getMoniqibaoming());

            // A version code of -1 leaves everything as it is, with no download.
            if(install_emu_version == -1){
                return;
            }

            // Example: required "12" with installed 10 triggers a new download; required "10" with
            // installed 10 does not.
            if (Integer.parseInt(appInfo.getMoniqibanbenhao()) > install_emu_version) {
                deleteFileOrArchive(getEmuLibDir(appInfo.getEmuname(),appInfo));
                ListUtil.downloadEmu(appInfo, mContext, fileName);
            }
        }
    }

    /**
     * Runs the same checks as downloadEmuIfNeeded but reports instead of downloading. Not
     * installed gives false, and a version code of -1 gives true. An older installed version
     * deletes the lib path and gives false.
     */
    public static boolean checkEmuInstalled(Context mContext, AppInfo appInfo){
        // Called for its side effect of creating the .lib folder when storage is mounted; the
        // returned path is dropped.
        GameUtils.getEmuLibDir(appInfo.getEmuname(),appInfo);
        if(!PackageUtil.isInstalled(mContext,appInfo.getMoniqibaoming())){
            return false;

        } else {

            int install_emu_version = PackageUtil.getVersionCode(mContext, appInfo.getMoniqibaoming());
            if(install_emu_version == -1){
                return true;
            }

            if (Integer.parseInt(appInfo.getMoniqibanbenhao()) > install_emu_version) {
                deleteFileOrArchive(getEmuLibDir(appInfo.getEmuname(),appInfo));
                return false;
            }
            return true;
        }
    }


    /**
     * When UserPrefs has no version for getMoniqibaoming, or has one that differs from
     * getMoniqibanbenhao, this deletes the file at fileName, marks appInfo for update and starts a
     * download. A matching version leaves everything untouched.
     */
    private static void refreshEmuLib(Context mContext, AppInfo appInfo, String fileName) {
        if(UserPrefs.getEmuVersion(mContext,appInfo.getMoniqibaoming()) == null) {
            new File(fileName).delete();
            appInfo.setEmuUpdate(true);
            ListUtil.downloadEmu(appInfo, mContext, fileName);
            return;
        }
        if(!UserPrefs.getEmuVersion(mContext,appInfo.getMoniqibaoming()).equals(appInfo.getMoniqibanbenhao())) {
            new File(fileName).delete();
            appInfo.setEmuUpdate(true);
            ListUtil.downloadEmu(appInfo, mContext, fileName);
        }
    }


    /**
     * Does nothing unless appInfo is an emulator entry. For each getMoniqileixing value it ensures
     * the type's lib folder exists, downloads when the package folder is absent, and otherwise
     * refreshes on a version mismatch. Types "nds" and "n64" use this folder scheme only when
     * getIsext is "so"; otherwise they go through the installed-package check in
     * downloadEmuIfNeeded. Unknown types do nothing.
     */
    public static void launchEmu(Context mContext, String gameName, AppInfo appInfo, int versionCode) {

        if (!appInfo.isIsEmu()) return;

        switch (appInfo.getMoniqileixing()) {
            case "mame":
                /**
                 * 对于模拟器包，在.lib包中是直接以接口包名命名，
                 * 而没有以模拟器的名称命名
                 */
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MAME_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MAME_LIB).mkdir();
                }
                String fileName = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_MAME_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MAME_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    ListUtil.downloadEmu(appInfo, mContext, fileName);
                } else
                    refreshEmuLib(mContext, appInfo, fileName);
                break;
            case "fba":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FBA_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FBA_LIB).mkdir();
                }
                String fileName1 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_FBA_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FBA_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    ListUtil.downloadEmu(appInfo, mContext, fileName1);
                } else
                    refreshEmuLib(mContext, appInfo, fileName1);
                break;
            case "gba":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBA_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBA_LIB).mkdir();
                }
                String fileName2 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_GBA_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBA_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    ListUtil.downloadEmu(appInfo, mContext, fileName2);
                } else
                    refreshEmuLib(mContext, appInfo, fileName2);
                break;
            case "gbc":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBC_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBC_LIB).mkdir();
                }

                String fileName3 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_GBC_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_GBC_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    ListUtil.downloadEmu(appInfo, mContext, fileName3);
                } else
                    refreshEmuLib(mContext, appInfo, fileName3);
                break;
            case "fc":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FC_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FC_LIB).mkdir();
                }
                String fileName4 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_FC_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_FC_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    ListUtil.downloadEmu(appInfo, mContext, fileName4);
                } else
                    refreshEmuLib(mContext, appInfo, fileName4);
                break;
            case "sfc":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_SFC_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_SFC_LIB).mkdir();
                }
                String fileName5 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_SFC_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_SFC_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    ListUtil.downloadEmu(appInfo, mContext, fileName5);
                } else
                    refreshEmuLib(mContext, appInfo, fileName5);
                break;
            case "nds":
                // equals is called on getIsext, so it must be non-null for the "nds" and "n64"
                // types.
                if (appInfo.getIsext().equals("so")) {
                    if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_NDS_LIB).exists()) {
                        Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_NDS_LIB).mkdir();
                    }
                    String fileName6 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_NDS_LIB_SO + appInfo.getEmuname();
                    if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_NDS_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                        ListUtil.downloadEmu(appInfo, mContext, fileName6);
                    } else
                        refreshEmuLib(mContext, appInfo, fileName6);

                } else {
                    downloadEmuIfNeeded(mContext, appInfo);
                }
                break;
            case "n64":
                if (appInfo.getIsext().equals("so")) {
                    if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_N64_LIB).exists()) {
                        Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_N64_LIB).mkdir();
                    }
                    String fileName7 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_N64_LIB_SO + appInfo.getEmuname();
                    if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_N64_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                        ListUtil.downloadEmu(appInfo, mContext, fileName7);
                    } else
                        refreshEmuLib(mContext, appInfo, fileName7);
                } else {
                    downloadEmuIfNeeded(mContext, appInfo);
                }
                break;
            case "psp":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP_LIB).mkdir();
                }
                String fileName8 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_PSP_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_PSP_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    ListUtil.downloadEmu(appInfo, mContext, fileName8);
                } else
                    refreshEmuLib(mContext, appInfo, fileName8);
                break;
            case "md":
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MD_LIB).exists()) {
                    Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MD_LIB).mkdir();
                }
                String fileName9 = Environment.getExternalStorageDirectory().toString() + File.separator + Constants.ROOT_DIR_EMU_MD_LIB_SO + appInfo.getEmuname();
                if (!Environment.getExternalStoragePublicDirectory(Constants.ROOT_DIR_EMU_MD_LIB_SO + appInfo.getMoniqibaoming()).exists()) {
                    ListUtil.downloadEmu(appInfo, mContext, fileName9);
                } else
                    refreshEmuLib(mContext, appInfo, fileName9);
                break;
            default:
                break;
        }
    }

    /**
     * Status 5 is what launchGame checks before starting a game directly. The archive is looked up
     * with getMoniqileixing as its folder and getSourceurl as its name.
     */
    public static void markEmuDownloaded(AppInfo appInfo, AppInfoDaoHelper daoHelper) {
        if (appInfo.isIsEmu() && GameUtils.archiveExists(appInfo.getMoniqileixing(), appInfo.getSourceurl(), appInfo)) {
            appInfo.setAppStatus(5);
            daoHelper.saveApp(appInfo);
        }
    }

    /**
     * Sets status 11 and stores the entry through saveUnLoadApp instead of saveApp.
     */
    public static void markEmuUnloaded(AppInfo appInfo, AppInfoDaoHelper daoHelper) {
        if (appInfo.isIsEmu()) {
            appInfo.setAppStatus(11);
            daoHelper.saveUnLoadApp(appInfo);
        }
    }

    public static final void openSearchActivity(Context context) {
        Intent i = new Intent(context, SearchActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this and the other open* launchers be called from a non-Activity
     * context.
     */
    public static final void openEmuGameList(Context context, String catid, String title) {
        Intent i = new Intent(context, EmuGameListActivity.class);
        i.putExtra("catid", catid);
        i.putExtra("emu_game_title", title);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }


    public static final void openSoftDetail(Context context, String appId, String appName) {
        Intent i = new Intent(context, SoftDetailActivity.class);
        i.putExtra("appid", appId);
        i.putExtra("appname", appName);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Starts the activity with no extras by delegating with a null bundle.
     */
    public static final void startActivity(Activity act, Class<?> c) {
        startActivityWithBundle(act, c, null);
    }

    /**
     * Null extras are skipped. No flags are set, unlike the open* helpers that add
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static final void startActivityWithBundle(Activity act, Class<?> c, Bundle extras) {
        Intent intent = new Intent(act, c);
        if (extras != null) {
            intent.putExtras(extras);
        }
        act.startActivity(intent);
    }

    /**
     * Takes the last "/" segment of sub_path with ".apk" removed, or the app name when sub_path is
     * null or has no "/". It then appends filename and ".apk" under OEM_jieji_game/apk. Example:
     * "x/y/game.apk" with "_2" gives ".../OEM_jieji_game/apk/game_2.apk".
     */
    public static String getApkPath(String sub_path, String filename) {
        if (sub_path != null && sub_path.lastIndexOf("/") != -1) {
            sub_path = sub_path.substring(sub_path.lastIndexOf("/") + 1).replace(".apk", "");
        } else {
            sub_path = GameUtils.getAppName(App.getInstance());
        }
        return GameUtils.getExternalPathUri(
                "OEM_jieji_game" + File.separator + "apk",
                GameUtils.trimOrEmpty(sub_path + filename) + ".apk");
    }

    /**
     * Hides the system bars according to API level. Level 19 and above use immersive sticky mode,
     * where the bars reappear briefly on a swipe and hide again. Any exception is ignored.
     */
    private static void hideSystemUi(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) {
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.GONE);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = activity.getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
        }
    }

    /**
     * requestWindowFeature must run before the activity's content view is set, so this has to be
     * called in onCreate before setContentView.
     */
    public static void setFullScreen(Activity activity) {
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        hideSystemUi(activity);
    }

    public static void finishActivity(Activity context){
        context.finish();
    }

    /**
     * Only text beginning with "http" is opened; anything else is ignored. If no installed app
     * handles the view intent, startActivity throws ActivityNotFoundException.
     */
    public static void openUrl(Context context, String urlClicked) {
        if (!TextUtils.isEmpty(urlClicked) && urlClicked.startsWith("http")) {
            Uri uri = Uri.parse(urlClicked);
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * 组装参数，排序
     *
     * @param params
     * @return
     */
    public static String signParams(HashMap<String, String> params, String secretKey) {
        HashMap<String, String> paramsCopy = new HashMap<>();
        paramsCopy.putAll(params);
        // A caller entry with key "s" is overwritten by the secret.
        paramsCopy.put("s", secretKey);
        List<Map.Entry<String, String>> entrys = new ArrayList<Map.Entry<String, String>>(
                paramsCopy.entrySet());
        Collections.sort(entrys, new ParamComparator());
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : entrys) {
            if (entry.getKey() == null || entry.getValue() == null)
                continue;
            String key = entry.getKey().toString();
            String val = entry.getValue().toString();
            if (sb.length() > 0)
                sb.append("&");
            sb.append(key);
            sb.append("=");
            sb.append(val);
        }
        Logger.debug("paramsStr=" + sb.toString());
        sb.append("YOUR_SIGN_KEY");
        return SignUtil.sign(sb.toString());
    }

    /**
     * Null input or an empty toString gives ""; anything else gives its toString.
     */
    public static String toSafeString(Object number) {
        if(number == null) return "";
        if(TextUtils.isEmpty(number.toString())) return "";
        return number.toString();
    }


    /**
     * Decodes the bytes with the platform default charset.
     */
    public static String readFileText(File srcFile) {
        return new String(readFileBytes(srcFile));
    }

    /**
     * Reads the whole file into memory in 1024-byte chunks. Returns null when the file is missing
     * or a read fails.
     */
    public static byte[] readFileBytes(File srcFile) {
        try {
            FileInputStream in = new FileInputStream(srcFile);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int len = 0;
            byte[] buffer = new byte[1024];
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            out.close();
            return out.toByteArray();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 按加载状态切换列表、进度条与提示布局的显示
     */
    public static void updateRecyclerLoadState(int state, XRecyclerView recyclerView, ProgressBar progressBar, LinearLayout linearLayout, FrameLayout frameLayout) {
        // State 16 only hides frameLayout; the progress bar and linearLayout keep whatever
        // visibility they had.
        if (state == 16) {
            frameLayout.setVisibility(View.GONE);
        } else if (state == 17) {
            linearLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } else if (state == 19) {
            linearLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 按加载状态切换列表、进度条与提示布局的显示
     */
    public static void updateListLoadState(int state, ListView listView, ProgressBar progressBar, LinearLayout linearLayout, FrameLayout frameLayout) {
        if (state == 16) {
            listView.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.GONE);
        } else if (state == 17) {
            listView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            frameLayout.setVisibility(View.VISIBLE);
        } else if (state == 19) {
            listView.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
            frameLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Resolves an explicit component in this package. Returns true when the package manager finds
     * no matching activity, for example when the class is not declared in the manifest.
     */
    public static boolean isActivityMissing(Context context, Class<?> activityClazz) {
        Intent intent = new Intent();
        intent.setClassName(context.getPackageName(), activityClazz.getName());
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        boolean isActivityInstalled = resolveInfo != null;
        return  !isActivityInstalled;
    }

    /**
     * Dispatches on the action type string. "1" opens the detail page through
     * openSoftDetailWithStats, which reports the click itself. "2" to "5" report the event here
     * and then open the URL, the subject page, the customize page or the model list, using
     * getActionvalue. A null or other type does nothing. itemIndex must parse as an int, or
     * NumberFormatException is thrown before anything opens.
     */
    public static void handleActionType(AppInfo currenAppInfo, Activity mContext, String itemIndex, String md, String position) {
        if (currenAppInfo.getActiontype() == null) return;
        if (currenAppInfo.getActiontype().equals("1")) {
            GameUtils.openSoftDetailWithStats(mContext, currenAppInfo, Integer.parseInt(itemIndex), position, md, "");
        } else if (currenAppInfo.getActiontype().equals("2")) {
            CacheUtil.reportEvent(Integer.parseInt(itemIndex),currenAppInfo.getActionvalue(),position,md,"");
            openUrl(mContext, currenAppInfo.getActionvalue());
        } else if (currenAppInfo.getActiontype().equals("3")) {
            CacheUtil.reportEvent(Integer.parseInt(itemIndex),currenAppInfo.getActionvalue(),position,md, "");
            Intent intent = new Intent();
            intent.setClass(mContext, SubjectContentActivity.class);
            intent.putExtra("appid", currenAppInfo.getActionvalue());
            mContext.startActivity(intent);

        } else if (currenAppInfo.getActiontype().equals("4")) {
            CacheUtil.reportEvent(Integer.parseInt(itemIndex),currenAppInfo.getActionvalue(),position,md, "");
            Intent intent = new Intent(mContext, CustomizeActivity.class);
            intent.putExtra("id", currenAppInfo.getActionvalue());
            mContext.startActivity(intent);
        } else if (currenAppInfo.getActiontype().equals("5")) {
            CacheUtil.reportEvent(Integer.parseInt(itemIndex),currenAppInfo.getActionvalue(),position,md, "");
            Intent intent = new Intent(mContext, ModelListActivity.class);
            // The model list gets getActionvalue as both "list_id" and "id", the entry's name as
            // "title", and a fixed "location" of "300".
            intent.putExtra("location", "300");
            intent.putExtra("list_id", currenAppInfo.getActionvalue());
            intent.putExtra("title", currenAppInfo.getName());
            intent.putExtra("id", currenAppInfo.getActionvalue());
            mContext.startActivity(intent);

        }
    }

    /**
     * Works like handleActionType, but for ReliefBig and only types "1" to "4". Only "1" reports
     * an event, through openReliefDetail, and it passes an empty position.
     */
    public static void handleReliefAction(ReliefBig relief, Activity mContext, String itemIndex, String md) {
        if (relief.getActiontype() == null) return;
        if (relief.getActiontype().equals("1")) {
            GameUtils.openReliefDetail(mContext, relief, Integer.parseInt(itemIndex),"", md, "");
        } else if (relief.getActiontype().equals("2")) {
            openUrl(mContext, relief.getActionvalue());
        } else if (relief.getActiontype().equals("3")) {
            Intent intent = new Intent();
            intent.setClass(mContext, SubjectContentActivity.class);
            intent.putExtra("appid", relief.getActionvalue());
            mContext.startActivity(intent);
        } else if (relief.getActiontype().equals("4")) {
            Intent intent = new Intent(mContext, CustomizeActivity.class);
            intent.putExtra("id", relief.getActionvalue());
            mContext.startActivity(intent);
        }
    }
    /**
     * Finishes the page that AppSession tracks as current before opening the detail, reports the
     * click, then opens SoftDetailActivity with the app id and name.
     */
    public static final void openSoftDetailWithStats(Context context, AppInfo appInfo, int itemIndex, String position, String md, String pagename) {
        if(AppSession.getInstance().getCurrentPage()!=null){
            AppSession.getInstance().finishPage(AppSession.getInstance().getCurrentPageName());
        }
        CacheUtil.reportEvent(itemIndex,appInfo.getId(),position,md,pagename);
        Intent i = new Intent(context, SoftDetailActivity.class);
        i.putExtra("appid", appInfo.getId());
        i.putExtra("appname", appInfo.getName());
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Same as openSoftDetailWithStats, except the id comes from getActionvalue and the name extra
     * is empty.
     */
    public static final void openReliefDetail(Context context, ReliefBig appInfo, int itemIndex, String position, String md, String pagename) {
        if(AppSession.getInstance().getCurrentPage()!=null){
            AppSession.getInstance().finishPage(AppSession.getInstance().getCurrentPageName());
        }
        CacheUtil.reportEvent(itemIndex,appInfo.getActionvalue(),position,md,pagename);
        Intent i = new Intent(context, SoftDetailActivity.class);
        i.putExtra("appid", appInfo.getActionvalue());
        i.putExtra("appname", "");
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    /**
     * Reports the click, saves appInfo through the shared DAO helper, then opens H5WebviewActivity
     * with getDownurl under the key "key_h5_url". The event passes getMid and getPosition in the
     * last two slots, and the position slot is empty.
     */
    public static void openH5Page(Context context, int itemIndex, AppInfo appInfo){
        CacheUtil.reportEvent(itemIndex,appInfo.getId(),"",appInfo.getMid(),appInfo.getPosition());

        if (null == daoHelper) {
            daoHelper = new AppInfoDaoHelper();
        }


        daoHelper.saveApp(appInfo);
        Bundle bd = new Bundle();
        bd.putString("key_h5_url", appInfo.getDownurl());
        Intent i = new Intent(context,H5WebviewActivity.class);
        i.putExtras(bd);
        context.startActivity(i);


    }

    /**
     * Cycles through three tag colours using i mod 3. Example: 0, 3 and 6 give the first colour, 4
     * the second and 5 the third. Java gives a negative remainder for negative i, so -1 and -2
     * fall through to the first colour.
     */
    public static int getTagColor(int i) {
        int j = i % 3;
        if (j == 0) {
            return App.getInstance().getResources().getColor(R.color.tag_background_color_first);
        }
        if (j == 1) {
            return App.getInstance().getResources().getColor(R.color.tag_background_color_second);
        }
        if (j == 2) {
            return App.getInstance().getResources().getColor(R.color.tag_background_color_third);
        }
        return App.getInstance().getResources().getColor(R.color.tag_background_color_first);
    }
    /**
     * Joins at most the first two comma-separated tags with "·", skipping empty ones. Example:
     * "a,b,c" gives "a·b", while "a,,b" gives "a" because the empty second slot still counts
     * toward the two. Tags are not trimmed, so "a, b" gives "a· b".
     */
    public static String joinFirstTwoTags(String allTags){
        StringBuffer sbf = new StringBuffer();
        String strTags = trimOrEmpty(allTags);
        String arr[] = strTags.split(",");
        int len = arr.length < 3? arr.length: 2;
        for(int i=0; i < len; i++){
            if(arr[i].length() > 0) {
                sbf.append("·" + arr[i]);
            }
        }
        // Every tag was added with a leading "·"; replaceFirst removes the first one so the result
        // does not start with a separator.
        return  sbf.toString().length() > 0 ? sbf.toString().replaceFirst("·",""):"";
    }

    /**
     * Joins the two with " | " when both are non-empty; otherwise returns the other one, which may
     * itself be empty or null.
     */
    public static String joinNonEmpty(String src, String target) {
        if(TextUtils.isEmpty(src)) {
            return target;
        }
        if(TextUtils.isEmpty(target)) {
            return src;
        }
        return src + " | "+ target;
    }

    /**
     * Scans the given folder for the emulator-type subfolders fba, fc, sfc, gbc, gba, nds, n64 and
     * md; psp and mame are not scanned. It lists each non-empty game folder that has no
     * counterpart at the same path with "OEM_fba_game" replaced by "OEM_jieji_game". Each name is
     * followed by ",", including the last. Example: .../OEM_fba_game/fc/abc with files and no
     * .../OEM_jieji_game/fc/abc gives "abc,".
     */
    public static String listPendingGameNames(File file) {
        StringBuffer text = new StringBuffer();
        if (file.isDirectory()){
            File listFile[]=file.listFiles();
            if (listFile!=null&&listFile.length!=0){
                for (File item : listFile){
                    if (item.getName().equals("fba")||item.getName().equals("fc")
                            ||item.getName().equals("sfc")||item.getName().equals("gbc")
                            ||item.getName().equals("gba")||item.getName().equals("nds")
                            ||item.getName().equals("n64")||item.getName().equals("md")){
                        File dirFile[]=item.listFiles();
                        if (dirFile!=null&&dirFile.length!=0){
                            for (File item2 : dirFile){
                                // A game folder that is empty or cannot be listed is skipped.
                                if ((item2.listFiles()!=null&&item2.listFiles().length!=0)
                                        &&(!new File(item2.getPath().replace("OEM_fba_game", "OEM_jieji_game")).exists())){
                                    text.append(item2.getName()+",");
                                }
                            }
                        }
                    }
                }
            }
        }
        // Logs the collected names at debug level under the tag "lytest".
        Log.d("lytest", text.toString());
        return text.toString();
    }

    /**
     * Starts the saved game with this id when it is ready to play, else opens its detail page.
     */
    public static void launchGame(Context context, String appId) {
        // Looks the app up through AppInfoDaoHelper.getInstance, not through the static daoHelper
        // field.
        AppInfo appInfo = AppInfoDaoHelper.getInstance().getApp(appId);
        // markEmuDownloaded sets status 5 once the archive exists. Any other status, a
        // non-emulator entry or an unknown id opens the detail page instead.
        if (appInfo != null && appInfo.isIsEmu() && appInfo.getAppStatus() == 5) {
            ListUtil.startGame(appInfo, context);
        } else {
            openSoftDetail(context, appId, "");
        }
    }
}
