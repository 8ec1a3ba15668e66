package com.android.btgame.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.util.DeviceStorageShadow;
import com.android.btgame.util.GameUtils;
import com.oem.zhyxt.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

/** Jobs G2-G6: download from a list and the detail page, the download manager, shortcut, install broadcasts. */
@Config(shadows = DeviceStorageShadow.class, qualifiers = "w360dp-h2000dp")
public class DownloadJobsTest extends JobTest {

    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** The row of the list that shows this game, or null. */
    static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.soft_name);
            if (text != null && name.equals(text.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String button(View view) {
        return view == null ? "" : ((TextView) view.findViewById(view.getId() == R.id.down_progress_bar ? view.getId()
                : R.id.rank_ip_bar)).getText().toString();
    }

    ModelListActivity openList() throws Exception {
        Intent intent = new Intent(context, ModelListActivity.class).putExtra("location", "100")
                .putExtra("list_id", "new").putExtra("title", "新游");
        ModelListActivity list = Robolectric.buildActivity(ModelListActivity.class, intent).setup().get();
        waitFor(() -> row(list.rvGame, "口袋精灵蓝") != null);
        return list;
    }

    @Test
    public void gameFromAListDownloadsWithItsDetailPagePausesResumesAndStarts() throws Exception {
        ModelListActivity list = openList();
        server.holdDownloads(true);
        row(list.rvGame, "口袋精灵蓝").findViewById(R.id.rank_ip_bar).performClick();
        waitFor(() -> button(row(list.rvGame, "口袋精灵蓝")).equals("0%"));

        // The row opens the detail page, which follows the same download
        row(list.rvGame, "口袋精灵蓝").findViewById(R.id.soft_item_layout).performClick();
        Intent open = shadowOf(list.getApplication()).getNextStartedActivity();
        SoftDetailActivity detail = Robolectric.buildActivity(SoftDetailActivity.class, open).setup().get();
        View detailButton = detail.findViewById(R.id.down_progress_bar);
        waitFor(() -> detail.appInfo != null && button(detailButton).endsWith("0%"));

        detailButton.performClick();
        server.holdDownloads(false);
        waitFor(() -> button(detailButton).equals("继续") && button(row(list.rvGame, "口袋精灵蓝")).equals("继续"));

        row(list.rvGame, "口袋精灵蓝").findViewById(R.id.rank_ip_bar).performClick();
        waitFor(() -> button(detailButton).equals("启动") && button(row(list.rvGame, "口袋精灵蓝")).equals("启动")
                && GameUtils.isEmuReady(context, detail.appInfo));

        detailButton.performClick();
        Intent settings = shadowOf(detail.getApplication()).getNextStartedActivity();
        assertEquals(MatchGameSettingsUI.class.getName(), settings.getComponent().getClassName());
        assertEquals(GameUtils.getEmuLibDir("gba_libretro.so", detail.appInfo), settings.getStringExtra("libpath"));
        File game = new File(GameUtils.getGameFilePath("gba", "kdjl"), "kdjl/kdjl.bin");
        assertEquals(game.getPath(), settings.getStringExtra("gamepath"));
        assertTrue(game.isFile());
        // My games takes it from here
        assertEquals("口袋精灵蓝", AppInfoDaoHelper.getInstance().getCompleteEmuApp().get(0).getName());
    }
}
