/*
 * Checks that a second register call replaces the first: a package-added broadcast for
 * com.example.game reaches only the callback registered last.
 */
package com.android.btgame.receiver;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppInstallworkReceiverTest {

    @Test
    public void installBroadcastHandsPackageNameToTheLastCallback() {
        Context context = RuntimeEnvironment.getApplication();
        final List<String> first = new ArrayList<>();
        final List<String> last = new ArrayList<>();
        AppInstallworkReceiver.register(context, first::add);
        AppInstallworkReceiver.register(context, last::add);

        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
        // Broadcasts are delivered on the main looper, so it must run before the lists are read;
        // without this, both lists would still be empty.
        ShadowLooper.idleMainLooper();

        assertEquals(0, first.size());
        assertEquals("com.example.game", last.get(0));
        // Unregistering at the end keeps this registration from reaching later tests.
        AppInstallworkReceiver.unregister(context);
    }
}
