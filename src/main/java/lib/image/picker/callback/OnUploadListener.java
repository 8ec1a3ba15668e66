/*
 * A single callback per batch: a success flag, the paths and a Throwable.
 */
package lib.image.picker.callback;

/**
 * Told when a batch of images has been processed, with the resulting paths.
 */
public interface OnUploadListener {

    void onUploaded(boolean result, String[] paths, Throwable e);
}
