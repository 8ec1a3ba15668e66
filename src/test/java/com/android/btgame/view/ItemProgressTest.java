/*
 * Checks how ItemProgress builds its text. A running download shows the speed string followed by
 * the whole percent while the bar keeps the exact value, and plain text takes over once the
 * download is finished.
 */
package com.android.btgame.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ItemProgressTest {

    /** The detail page reads the button's text back (getProgressText) to tell the download state. */
    @Test
    public void runningDownloadShowsSpeedAndPercentThenAStateWord() {
        ItemProgress progress = new ItemProgress(Robolectric.setupActivity(Activity.class));

        // 45.6 shows as 45%, so the percent is cut down, not rounded. The speed string's trailing
        // spaces are kept as given and separate it from the percent.
        progress.setDownloadProgress(45.6f, "1.2 MB/s    ");
        assertEquals("1.2 MB/s    45%", progress.getText().toString());
        assertEquals(45.6f, progress.getProgress(), 0.001f);

        progress.setProgress(100);
        progress.setText("安装");
        assertEquals("安装", progress.getText().toString());
    }
}
