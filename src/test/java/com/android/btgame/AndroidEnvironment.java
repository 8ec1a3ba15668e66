/*
 * A shadow that tests enable through @Config shadows. Each call only joins the external storage
 * directory with the type name, so the same type always gives the same path and nothing is created
 * on disk.
 */
package com.android.btgame;

import android.os.Environment;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/**
 * Robolectric's public storage folders as Android has them: under the external storage
 * directory, and not made by asking for them (Robolectric makes each one, files' paths included,
 * in a folder of its own).
 */
@Implements(Environment.class)
public class AndroidEnvironment extends ShadowEnvironment {

    @Implementation
    protected static File getExternalStoragePublicDirectory(String type) {
        return new File(Environment.getExternalStorageDirectory(), type);
    }
}
