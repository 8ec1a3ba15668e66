/*
 * Tests the first-run game picker. It lists five recommended games with some checked from the
 * start. Its button downloads the checked ones and opens the main screen, or only opens the main
 * screen when nothing is checked. A 1000dp tall screen lets all five rows exist as children at
 * once.
 */
package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.android.btgame.AndroidEnvironment;
import com.android.btgame.JobTest;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.time.Duration;

@Config(shadows = AndroidEnvironment.class, qualifiers = "h1000dp")
public class GuideDownActivityTest extends JobTest {

    private GuideDownActivity open() throws Exception {
        GuideDownActivity guide = Robolectric.buildActivity(GuideDownActivity.class).setup().get();
        RecyclerView list = guide.findViewById(R.id.rv_guide_down);
        waitFor(() -> list.getAdapter() != null);
        // A short idle after the adapter is set lets the rows be laid out, so all five are
        // children.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(5, list.getChildCount());
        return guide;
    }

    private CheckBox box(GuideDownActivity guide, int row) {
        RecyclerView list = guide.findViewById(R.id.rv_guide_down);
        // row is a child index, which matches the adapter position here because all rows fit
        // unscrolled.
        return list.getChildAt(row).findViewById(R.id.item_guide_down_check);
    }

    private String enter(GuideDownActivity guide) throws Exception {
        guide.downloadButton.performClick();
        Intent next;
        // Started intents are drained until one names a component, which must be the main screen;
        // if none came, null ends the loop with an exception.
        do {
            next = shadowOf(guide).getNextStartedActivity();
        } while (next.getComponent() == null);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return guide.downloadButton.getText().toString();
    }

    @Test
    public void theRecommendedGamesComeCheckedAndOneClickDownloadsThem() throws Exception {
        GuideDownActivity guide = open();

        // Rows 0 and 4 come checked.
        assertEquals("{0=true, 1=false, 2=false, 3=false, 4=true}", guide.checkedStates.toString());
        assertEquals("一键下载", enter(guide));
        AppInfoDaoHelper games = AppInfoDaoHelper.getInstance();
        // Of the two checked games, one ends as a complete emulator app (1008) and the other sits
        // at status 4 (1013); the check polls until both hold.
        waitFor(() -> games.getCompleteEmuAppCount() == 1 && games.getAppByStatus(4) != null && games.getAppByStatus(4).size() == 1);
        assertEquals("1008", games.getCompleteEmuApp().get(0).getId());
        assertEquals("1013", games.getAppByStatus(4).get(0).getId());
    }

    @Test
    public void withNothingCheckedTheButtonJustEnters() throws Exception {
        GuideDownActivity guide = open();

        // Unchecking both pre-checked rows leaves nothing checked, so the button shows its enter
        // label and nothing is queued for download.
        box(guide, 0).performClick();
        box(guide, 4).performClick();

        assertEquals("进入应用", enter(guide));
        assertEquals(null, AppInfoDaoHelper.getInstance().getDownloadListApp());
    }
}
