/*
 * File helpers on plain java.io: copying, reading a file to a string, writing a string to a file,
 * and moving a game tree from the OEM_fba_game folder to OEM_jieji_game. I/O errors are printed or
 * turned into an empty string; none reaches the caller.
 */
package com.android.btgame.util;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small files on shared storage: the saved device id, copies, and the games left in the old
 * game folder.
 */
public class FileReadUtil {

    /**
     * Copies the file src to dst, making dst's folder.
     */
    public static void copyFile(String src, String dst) {
        File target = new File(dst);
        // dst must include a folder part: for a bare file name, getParentFile returns null.
        target.getParentFile().mkdirs();
        try {
            InputStream in = new FileInputStream(src);
            OutputStream out = new FileOutputStream(target);
            // Copies in 8 KB chunks; the last, shorter read writes only its n bytes.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * <external storage>/dir/subDir/name.
     */
    public static File getFile(String dir, String subDir, String name) {
        // Resolved against the external storage root, e.g. ("a", "b", "c.txt") gives
        // <root>/a/b/c.txt; no folder is created here.
        return new File(Environment.getExternalStorageDirectory(), dir + File.separator + subDir + File.separator + name);
    }

    /**
     * The text of the file at path, or "" when there is none.
     */
    public static String readFile(String path, Context context) {
        File file = new File(path);
        // Folders and missing paths both give an empty string; the context argument is not used.
        if (!file.isFile()) return "";
        try {
            InputStream in = new FileInputStream(file);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            in.close();
            // Decodes with the platform default charset, the same one writeFile's getBytes uses.
            return out.toString();
        } catch (IOException e) {
            return "";
        }
    }

    public static void writeFile(String content, String dir, String subDir, String name) {
        File file = getFile(dir, subDir, name);
        file.getParentFile().mkdirs();
        try {
            OutputStream out = new FileOutputStream(file);
            // Replaces any existing file; content must not be null.
            out.write(content.getBytes());
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves the games of the old folder (path/<type>/<game>) into OEM_jieji_game/<type>/<game>,
     * where the app finds them; a game already there stays where it is.
     */
    public static void readPath(String path) {
        // listFiles returns null for a missing path or a plain file, so such paths and plain files
        // at the type level are skipped.
        File[] types = new File(path).listFiles();
        if (types == null) return;
        for (File type : types) {
            File[] games = type.listFiles();
            if (games == null) continue;
            for (File game : games) {
                // Every occurrence of OEM_fba_game in the path is replaced, e.g.
                // /sdcard/OEM_fba_game/nes/x becomes /sdcard/OEM_jieji_game/nes/x. A path without
                // it maps to itself, which exists and is skipped.
                File target = new File(game.getPath().replace("OEM_fba_game", "OEM_jieji_game"));
                if (!target.exists()) {
                    target.getParentFile().mkdirs();
                    // renameTo's boolean result is not checked; a game that does not move stays in
                    // the old folder.
                    game.renameTo(target);
                }
            }
        }
    }
}
