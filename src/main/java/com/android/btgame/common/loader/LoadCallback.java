/*
 * The single callback through which NetworkImageLoader.load reports its result.
 */
package com.android.btgame.common.loader;

import java.io.File;

/**
 * Told on the main thread when a network image is in a local file; the file is null when the
 * download failed.
 */
public interface LoadCallback {

    void onLoaded(File file);
}
