/*
 * A caller takes the shared instance, wraps the source files with source, may call batch, which
 * returns the same object, and then calls compress. The work runs on ExecutorHolder's task
 * executor, and the listener is called back through App's main handler. The first failure ends the
 * whole batch, so the listener gets either every path or none. Each picture is decoded twice,
 * first for its size and then at a power-of-two sample size, and re-encoded.
 */
package base.image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.btgame.app.App;
import com.android.btgame.common.ExecutorHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import lib.image.picker.callback.OnUploadListener;

/**
 * Compresses pictures for upload: each one scaled down to at most MAX_SIDE pixels a side and
 * written as a JPEG file in the app's cache, off the main thread.
 */
public class ImageCompressor {
    /**
     * Sampling only halves, so a long side can end well below this limit; see the loop in
     * compress.
     */
    private static final int MAX_SIDE = 1280;
    /**
     * JPEG quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int QUALITY = 80;
    private static final ImageCompressor INSTANCE = new ImageCompressor();

    public static ImageCompressor getInstance() {
        return INSTANCE;
    }

    /**
     * Stores the array itself, without copying it; the files are opened only when compress runs.
     */
    public Batch source(File[] files) {
        return new Batch(files);
    }

    /** Pictures compressed together, each to its own file. */
    public static class Batch {
        private final File[] files;

        Batch(File[] files) {
            this.files = files;
        }

        /**
         * Returns the same Batch, so calling it in a chain changes nothing.
         */
        public Batch batch() {
            return this;
        }

        /**
         * Tells listener on the main thread: true with the compressed files' paths in the order
         * of the sources, or false with the error when a picture can't be read or written.
         */
        public void compress(final OnUploadListener listener) {
            ExecutorHolder.TaskExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // One slot for each source, so result paths keep the order of files.
                    String[] paths = new String[files.length];
                    Throwable error = null;
                    try {
                        File dir = new File(App.getContext().getCacheDir(), "compress");
                        // If the folder can't be made, opening an output file throws
                        // FileNotFoundException, an IOException, which fails the batch.
                        dir.mkdirs();
                        for (int i = 0; i < files.length; i++) {
                            // Names join the current time in milliseconds with the index, so files
                            // of one batch differ by index even within the same millisecond.
                            paths[i] = compress(files[i], new File(dir, System.currentTimeMillis() + "_" + i + ".jpg"));
                        }
                    } catch (IOException e) {
                        // The loop stops at the first IOException, so later sources are not
                        // compressed at all.
                        error = e;
                    }
                    // Copied into final locals so the anonymous Runnable can capture them; result
                    // is null whenever an error was caught.
                    final boolean done = error == null;
                    final String[] result = done ? paths : null;
                    final Throwable failure = error;
                    // The callback goes through App's main handler, not the executor thread that
                    // did the work.
                    App.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onUploaded(done, result, failure);
                        }
                    });
                }
            });
        }

        /**
         * Returns target's path once the re-encoded picture has been written there.
         */
        private static String compress(File source, File target) throws IOException {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A bounds-only decode fills outWidth and outHeight without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), options);
            options.inSampleSize = 1;
            // The sample size doubles until the longer side divided by it fits: 4000x3000 gives
            // 4000, then 2000, then 1000, so 4. An unreadable file leaves the bounds at -1, so the
            // loop ends at 1 and the second decode returns null.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            // A null bitmap means the file could not be decoded as a picture; the IOException
            // fails the batch.
            if (bitmap == null) {
                throw new IOException("not a picture: " + source);
            }
            OutputStream out = new FileOutputStream(target);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                // Closed in finally, so the file handle is released even if encoding throws.
                out.close();
            }
            return target.getPath();
        }
    }
}
