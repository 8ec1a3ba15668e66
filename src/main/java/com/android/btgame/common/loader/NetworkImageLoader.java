/*
 * Maps each url to a file name in a cache folder and downloads missing files on ExecutorHolder's
 * task executor. The result is posted back through a main-looper Handler. load checks for the file
 * first, so a url fetched before is answered at once. download writes to a sibling ".part" file
 * and renames it only after the whole body is read, so a fetch cut short never leaves a file that
 * the next load would take as done.
 */
package com.android.btgame.common.loader;

import android.os.Handler;
import android.os.Looper;

import com.android.btgame.common.ExecutorHolder;
import com.androidquery.AQuery;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches network images into a cache folder for the AQuery that shows them. A url already
 * fetched is answered from its file.
 */
public class NetworkImageLoader {
    private final AQuery query;
    /**
     * Bound to the main looper, so callbacks posted through it run on the main thread whatever
     * thread called load.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public NetworkImageLoader(AQuery query) {
        this.query = query;
    }

    public AQuery getQuery() {
        return query;
    }

    /**
     * Downloads url into cachePath (the app's cache folder when null) off the main thread, then
     * hands the file, or null on failure, to callback on the main thread.
     */
    public void load(final String url, String cachePath, final LoadCallback callback) {
        File dir = cachePath != null ? new File(cachePath) : query.getContext().getCacheDir();
        // The name is the hex of url.hashCode() followed by the url's last path segment, with
        // every character other than letters, digits, dot, underscore and dash turned into an
        // underscore. For a url ending in "/a b.png", the name is that hex followed by "a_b.png".
        final File file = new File(dir, Integer.toHexString(url.hashCode()) + url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_"));
        if (file.isFile()) {
            // A cached hit calls back directly on the thread that called load, before load
            // returns.
            callback.onLoaded(file);
            return;
        }
        ExecutorHolder.TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final File result = download(url, file) ? file : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onLoaded(result);
                    }
                });
            }
        });
    }

    private static boolean download(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try {
            file.getParentFile().mkdirs();
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // A status other than 200 fails before any part file is created.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                connection.disconnect();
                return false;
            }
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(part);
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            out.close();
            in.close();
            connection.disconnect();
            // Success rests on the rename, so the finished name appears only once the whole body
            // is on disk.
            return part.renameTo(file);
        } catch (Exception e) {
            // Drops whatever was partly written before reporting failure.
            part.delete();
            return false;
        }
    }
}
