/*
 * Exercises the emulator management screen. It lists cores and emulator apps under group header
 * rows, and each entry's single button moves through download, update, delete or uninstall. A core
 * is downloaded into a lib folder on external storage and is checked by its file contents. An
 * emulator app is an APK handed to the installer through an ACTION_VIEW intent. packageEvent
 * stands in for the system's side by adding or removing a PackageInfo in the shadow package
 * manager and then sending the matching package broadcast. Button labels are always read from rows
 * freshly rendered by the adapter.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.util.DeviceStorageShadow;
import com.oem.zhyxt.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@Config(shadows = DeviceStorageShadow.class)
public class SimulatorActivityTest extends JobTest {

    /**
     * This package name is used for the APK file name, for the PackageInfo, and for the package:
     * URI in broadcasts and the uninstall intent.
     */
    private static final String NDS = "com.dsemu.drasticcn";

    /** FileProvider keeps the storage root of the first test that used it; each test has its own. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field. It needs setAccessible, and get(null) reads it without
        // an instance.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private SimulatorActivity open() throws Exception {
        SimulatorActivity activity = Robolectric.buildActivity(SimulatorActivity.class).setup().get();
        // The adapter is assigned only after the list has loaded, so tests wait for it before
        // reading rows.
        waitFor(() -> activity.adapter != null);
        return activity;
    }

    /** The row's button as the list draws it now. */
    private static Button button(SimulatorActivity activity, String name) {
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            // A null convertView makes getView build a new row. The label therefore reflects the
            // adapter's current data, not a recycled view.
            View row = activity.adapter.getView(i, null, activity.listView);
            if (name.equals(((TextView) row.findViewById(R.id.simulator_name)).getText().toString())) {
                return (Button) row.findViewById(R.id.simulator_btn);
            }
        }
        // If no row has that name, the test fails with the missing name.
        throw new AssertionError("no row " + name);
    }

    private static File lib(String type, String file) {
        // Builds the path external storage/OEM_jieji_game/type/.lib/file. For example, lib("fba",
        // "fba_libretro.so") is the FBA core file.
        return new File(Environment.getExternalStorageDirectory(), "OEM_jieji_game/" + type + "/.lib/" + file);
    }

    private void waitForLabel(SimulatorActivity activity, String name, String label) throws Exception {
        waitFor(() -> label.equals(button(activity, name).getText().toString()));
    }

    @Test
    public void coresAreListedByGroupInstalledUpdatedAndRemoved() throws Exception {
        SimulatorActivity activity = open();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.adapter.getCount(); i++) {
            rows.add(((TextView) activity.adapter.getView(i, null, activity.listView).findViewById(R.id.simulator_name)).getText().toString());
        }
        // Header rows sit between entry rows, and a header's button is hidden.
        assertEquals("[街机, FBA 街机, 家用机, FC 红白机, SFC 超任, MD 世嘉, 掌机, GBA, NDS]", rows.toString());
        assertEquals(View.GONE, button(activity, "街机").getVisibility());

        File core = lib("fba", "fba_libretro.so");
        assertEquals("下载", button(activity, "FBA 街机").getText().toString());
        button(activity, "FBA 街机").performClick();
        waitForLabel(activity, "FBA 街机", "删除");
        // The file body names the core type and version, so version 3 is what the first download
        // fetched.
        assertEquals("core fba 3", new String(Files.readAllBytes(core.toPath()), "UTF-8"));

        // After the server moves fba to version 4, a reopened screen compares it with installed
        // version 3 and offers an update.
        server.setEmuVersion("fba", "4");
        activity = open();
        assertEquals("更新", button(activity, "FBA 街机").getText().toString());
        button(activity, "FBA 街机").performClick();
        waitForLabel(activity, "FBA 街机", "删除");
        assertEquals("core fba 4", new String(Files.readAllBytes(core.toPath()), "UTF-8"));

        // Delete asks for confirmation in a SweetAlert dialog. Only confirming removes the file
        // and resets the label.
        button(activity, "FBA 街机").performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertFalse(core.exists());
        assertEquals("下载", button(activity, "FBA 街机").getText().toString());
    }

    @Test
    public void anEmulatorAppIsInstalledUpdatedWhenOlderAndUninstalled() throws Exception {
        SimulatorActivity activity = open();
        button(activity, "NDS").performClick();
        // The NDS button saves the APK under lib("nds", ...) and then hands it to the installer.
        Intent install = next(activity);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        File apk = lib("nds", NDS + ".apk");
        assertTrue(apk.exists());

        // An installed version 4 counts as older than what is offered, so the button offers an
        // update. Version 5 below does not, so it offers uninstall.
        packageEvent(Intent.ACTION_PACKAGE_ADDED, 4);
        assertEquals("更新", button(activity, "NDS").getText().toString());
        button(activity, "NDS").performClick();
        assertEquals(Intent.ACTION_VIEW, next(activity).getAction());

        packageEvent(Intent.ACTION_PACKAGE_REPLACED, 5);
        assertEquals("卸载", button(activity, "NDS").getText().toString());
        button(activity, "NDS").performClick();
        Intent uninstall = next(activity);
        assertEquals(Intent.ACTION_DELETE, uninstall.getAction());
        assertEquals("package:" + NDS, uninstall.getDataString());
        // Uninstalling starts ACTION_DELETE for the package and also removes the downloaded APK.
        assertFalse(apk.exists());

        packageEvent(Intent.ACTION_PACKAGE_REMOVED, 0);
        assertEquals("下载", button(activity, "NDS").getText().toString());
    }

    private Intent next(SimulatorActivity activity) throws Exception {
        Intent[] next = new Intent[1];
        // Polls until the activity has started something, then returns that intent and takes it
        // off the queue.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** What the system does once the installer is done: the app is there (or gone) and it tells so. */
    private void packageEvent(String action, int versionCode) throws Exception {
        // A versionCode of 0 or less means the package is removed rather than installed.
        if (versionCode > 0) {
            PackageInfo info = new PackageInfo();
            info.packageName = NDS;
            info.versionCode = versionCode;
            shadowOf(context.getPackageManager()).installPackage(info);
        } else {
            shadowOf(context.getPackageManager()).deletePackage(NDS);
        }
        // The broadcast carries a package: URI, the same form the system uses for package events.
        context.sendBroadcast(new Intent(action, Uri.parse("package:" + NDS)));
        waitFor(() -> true);
    }
}
