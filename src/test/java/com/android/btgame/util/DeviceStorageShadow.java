/*
 * Replaces one static Environment method in tests that name this shadow in @Config. Every other
 * Environment call keeps ShadowEnvironment's behavior, which this class extends.
 */
package com.android.btgame.util;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Shared storage as on a device: a public directory is a path under the external storage
 * directory, named but not made. (Robolectric's own makes it, as a folder, under another root.)
 */
@Implements(Environment.class)
public class DeviceStorageShadow extends ShadowEnvironment {

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        File root = Environment.getExternalStorageDirectory();
        // A null type gives the root itself; type "Download" gives <root>/Download.
        return type == null ? root : new File(root, type);
    }
}
