/*
 * Once networkLoader finishes fetching an image, shows the resulting file in the TouchImageView
 * that asked for it.
 */
package com.android.btgame.view.imagebrowse.view;

import com.android.btgame.common.loader.LoadCallback;
import com.android.btgame.common.loader.NetworkImageLoader;

import java.io.File;

class ImageLoadCallback implements LoadCallback {
    private final TouchImageView view;
    private final NetworkImageLoader networkLoader;

    ImageLoadCallback(TouchImageView view, NetworkImageLoader networkLoader) {
        this.view = view;
        this.networkLoader = networkLoader;
    }

    @Override
    public void onLoaded(File data) {
        // Uses the loader's own AQuery, which already has the view's progress bar bound by
        // loadUrl.
        view.loadFile(networkLoader.getQuery(), data);
    }
}
