/*
 * Both public entry points open a stream, from the app's assets or from a file, and hand it to one
 * private loop. The loop walks the entries, creates directories, and copies each file's bytes into
 * destDir through an 8 KB buffer.
 */
package com.android.btgame.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives: the games and cores downloaded, and the files the app carries in its
 * assets.
 */
public class ZipUtil {

    /**
     * Unpacks an asset of the app into destDir, over the files already there.
     */
    public static void unzipAsset(Context context, String assetName, String destDir) throws IOException {
        unzip(context.getAssets().open(assetName), destDir);
    }

    public static void unzip(File zipFile, String destDir) throws IOException {
        unzip(new FileInputStream(zipFile), destDir);
    }

    private static void unzip(InputStream input, String destDir) throws IOException {
        // Closing the zip stream in the finally also closes the asset or file stream it wraps.
        ZipInputStream zip = new ZipInputStream(input);
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(destDir, entry.getName());
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                // An archive may list a file before any entry for its folder, so the parent folder
                // is created here as well.
                file.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    int n;
                    // Here read returns -1 at the end of the current entry, not at the end of the
                    // archive.
                    while ((n = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }
}
