/*
 * Runs file downloads on a fixed pool of three threads and keeps each queued or running Task in a
 * shared map by id until it ends. start checks the map for a task on the same path and otherwise
 * queues a new Task. pause and removeDownload only set flags, which the task reads between blocks.
 * Each Task resumes from its file's current length, streams the body into the file, and ends
 * through finish, which drops it from the map and calls one of the listener's end callbacks.
 */
package com.android.btgame.common;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Plain HTTP downloads into files, three at a time; the others wait their turn. A download goes on
 * from the bytes already in its file (a Range request), reports its progress to its listener, and
 * can be paused or removed.
 */
public class DownloadHelper {

    /**
     * Called on the download's thread. onProgress gives the bytes written so far, the whole size
     * (-1 when the server names none) and the speed in bytes per second.
     */
    public interface DownloadListener {
        void onStart(int id);

        void onProgress(int id, long current, long total, long speed);

        void onFinished(int id, File file);

        void onPaused(int id);

        void onFailed(int id, String reason);
    }

    /**
     * Only three tasks run at once. Later ones wait in the pool's queue but are already in tasks,
     * so isRunning is true for them too.
     */
    private static final ExecutorService executor = Executors.newFixedThreadPool(3);
    /**
     * Concurrent because start, pause and removeDownload run on callers' threads while tasks
     * remove themselves on pool threads.
     */
    private static final Map<Integer, Task> tasks = new ConcurrentHashMap<>();
    // Ids are saved with the apps, so they start from the clock (in seconds) and do not repeat
    // after a restart.
    private static final AtomicInteger nextId = new AtomicInteger((int) (System.currentTimeMillis() / 1000));

    /**
     * Downloads url into path with no listener.
     */
    public static void download(String url, String path) {
        start(url, path, null);
    }

    /**
     * Queues a download and returns its id. A download already running into the same file keeps
     * going, and its id is returned.
     */
    public static int start(String url, String path, DownloadListener listener) {
        // Only paths are compared, so a second url aimed at the same file gets the first task's id
        // and is not queued.
        for (Task task : tasks.values()) {
            if (task.path.equals(path)) {
                return task.id;
            }
        }
        // The first id is the clock's second count at class load plus one, and each later id is
        // one more.
        Task task = new Task(nextId.incrementAndGet(), url, path, listener);
        tasks.put(task.id, task);
        executor.execute(task);
        return task.id;
    }

    public static boolean isRunning(int id) {
        return tasks.containsKey(id);
    }

    /**
     * Stops the download after its current block; the bytes written stay for a later start.
     */
    public static void pause(int id) {
        Task task = tasks.get(id);
        if (task != null) {
            // A task still in the queue sees this at the top of run and ends as paused without
            // connecting.
            task.paused = true;
        }
    }

    /**
     * Stops the download and deletes its file.
     */
    public static void removeDownload(int id, String path) {
        Task task = tasks.remove(id);
        if (task != null) {
            task.paused = true;
            // With the listener cleared, the task ends without any callback. The file is deleted
            // even when no task has that id.
            task.listener = null;
        }
        if (path != null) {
            new File(path).delete();
        }
    }

    private static class Task implements Runnable {
        final int id;
        final String url;
        final String path;
        volatile DownloadListener listener;
        volatile boolean paused;

        Task(int id, String url, String path, DownloadListener listener) {
            this.id = id;
            this.url = url;
            this.path = path;
            this.listener = listener;
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                if (paused) {
                    finish(false, null, null);
                    return;
                }
                DownloadListener l = listener;
                if (l != null) l.onStart(id);
                File file = new File(path);
                if (file.getParentFile() != null) file.getParentFile().mkdirs();
                // Bytes already on disk become the resume point: for a 1000-byte file the request
                // asks for bytes=1000-.
                long done = file.exists() ? file.length() : 0;
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                if (done > 0) {
                    connection.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = connection.getResponseCode();
                if (code == 416) {
                    // The file already holds everything the server has.
                    finish(false, file, null);
                    return;
                }
                if (code != 200 && code != 206) {
                    finish(false, null, "HTTP " + code);
                    return;
                }
                // Only a 206 reply continues the file. A 200 sends the whole body, so done returns
                // to 0 and the file is rewritten from the start.
                boolean append = code == 206;
                if (!append) done = 0;
                long length = connection.getContentLength();
                // For a 206 the content length counts only the rest: 1000 bytes kept plus a
                // 500-byte reply gives a total of 1500. An unknown length gives -1.
                long total = length < 0 ? -1 : done + length;
                InputStream in = connection.getInputStream();
                FileOutputStream out = new FileOutputStream(file, append);
                byte[] buffer = new byte[8192];
                long started = System.currentTimeMillis();
                long lastReport = 0;
                long read = 0;
                int n;
                try {
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        done += n;
                        read += n;
                        long now = System.currentTimeMillis();
                        // lastReport starts at 0, so the first block reports at once. After that,
                        // progress goes out at most every 200 ms.
                        if (now - lastReport >= 200) {
                            lastReport = now;
                            // Speed is bytes read in this run times 1000 over elapsed
                            // milliseconds: 81920 bytes after 400 ms gives 204800 bytes per
                            // second. The max of 1 avoids dividing by zero.
                            report(done, total, read * 1000 / Math.max(1, now - started));
                        }
                        // Checked after each block is written, so a pause keeps every byte read so
                        // far in the file.
                        if (paused) {
                            break;
                        }
                    }
                } finally {
                    out.close();
                    in.close();
                }
                if (paused) {
                    finish(true, null, null);
                    return;
                }
                // The last report sets total to done, so the listener sees a full bar even when
                // the size was unknown.
                report(done, done, read * 1000 / Math.max(1, System.currentTimeMillis() - started));
                finish(false, file, null);
            } catch (IOException e) {
                finish(false, null, e.toString());
            } finally {
                if (connection != null) connection.disconnect();
            }
        }

        private void report(long current, long total, long speed) {
            DownloadListener l = listener;
            if (l != null) l.onProgress(id, current, total, speed);
        }

        /**
         * The task leaves the table first, so a listener may start the same file again.
         */
        private void finish(boolean pausedNow, File file, String error) {
            tasks.remove(id);
            DownloadListener l = listener;
            if (l == null) return;
            if (file != null) {
                l.onFinished(id, file);
            } else if (pausedNow || paused) {
                l.onPaused(id);
            } else {
                l.onFailed(id, error);
            }
        }
    }
}
