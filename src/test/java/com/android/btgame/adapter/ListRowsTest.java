/*
 * Drives several list adapters by hand, with no RecyclerView laying them out, by creating one
 * holder and binding it to one position and then another. The checks ask that the second bind
 * leaves nothing from the first, that a header does not shift item positions or download-event
 * notifications, and that an empty label section still gets an adapter. Download events come from
 * downloading, and changes records which positions an adapter reports as changed.
 */
package com.android.btgame.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.JobTest;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.DataListBean;
import com.android.btgame.model.FindInfo;
import com.android.btgame.model.HomeLabelBean;
import com.android.btgame.model.HomeSubjectInfo;
import com.android.btgame.model.SimulatorBean;
import com.android.btgame.util.DeviceStorageShadow;
import com.android.btgame.view.TextImageView;
import com.oem.zhyxt.R;

import app.events.download.status.AppStatusEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Rows of the game lists: a holder bound again for another item, headers and footers, download events. */
public class ListRowsTest extends JobTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout parent = new FrameLayout(activity);

    /**
     * A minimal item holding the two fields that downloading copies into its event.
     */
    private static AppInfo app(String name, String url) {
        AppInfo app = new AppInfo();
        app.setName(name);
        app.setSourceurl(url);
        return app;
    }

    /**
     * Builds the event on a separate copy with status 3 and progress 40, so the adapter has to
     * find its own item from the copy. The original changes only if the adapter applies the event
     * to it.
     */
    private static AppStatusEvent downloading(AppInfo app) {
        AppInfo copy = app(app.getName(), app.getSourceurl());
        copy.setAppStatus(3);
        copy.setProgress(40);
        return new AppStatusEvent(copy);
    }

    /** Records the positions an adapter reports as changed. */
    private static List<Integer> changes(RecyclerView.Adapter<?> adapter) {
        // Only the start of each changed range is kept, so a single-row change shows up as that
        // row's position.
        List<Integer> changed = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed.add(positionStart);
            }
        });
        return changed;
    }

    @Test
    public void aRecycledRowShowsNothingOfTheItemBoundBefore() throws Exception {
        FindInfo post = new FindInfo();
        post.setMessage("好玩");
        post.setUpdatetime("1700000000");
        FindAdapter finds = new FindAdapter(Arrays.asList(post, new FindInfo()), activity, true);
        FindAdapter.ViewHolder findRow = finds.onCreateViewHolder(parent, 0);
        finds.onBindViewHolder(findRow, 0);
        // Binding the empty post to the same holder must clear the text the first post set, not
        // leave it in place.
        finds.onBindViewHolder(findRow, 1);
        assertEquals("", ((TextView) findRow.itemView.findViewById(R.id.comment_content)).getText().toString());
        assertEquals("", ((TextView) findRow.itemView.findViewById(R.id.comment_time)).getText().toString());

        AppInfo tipped = app("星际拳王", "u1");
        tipped.setHeadtips("新");
        RecycleTextHorizontalAdapter texts = new RecycleTextHorizontalAdapter(Arrays.asList(tipped, app("怒之街头", "u2")), activity);
        RecycleTextHorizontalAdapter.ViewHolder textRow = texts.onCreateViewHolder(parent, 0);
        texts.onBindViewHolder(textRow, 0);
        texts.onBindViewHolder(textRow, 1);
        // haveMessage is private in TextImageView, so reflection reads whether the first app's
        // tips badge is still on after the second app, which has no tips, is bound.
        Field badge = TextImageView.class.getDeclaredField("haveMessage");
        badge.setAccessible(true);
        assertFalse((Boolean) badge.get(textRow.logo));

        AppInfo h5 = app("跑酷少年", "u3");
        h5.setIsh5(true);
        AppInfo apk = app("钢铁突击", "u4");
        apk.setSize("12M");
        // The apk item sets a size and the h5 item bound after it sets none, so the size view must
        // end up empty.
        RecycleViewVerticalAdapter verticals = new RecycleViewVerticalAdapter(Arrays.asList(apk, h5), activity);
        RecycleViewVerticalAdapter.ViewHolder verticalRow = verticals.onCreateViewHolder(parent, 0);
        verticals.onBindViewHolder(verticalRow, 0);
        verticals.onBindViewHolder(verticalRow, 1);
        assertEquals("", verticalRow.sizeView.getText().toString());

        HomeSubjectInfo.TuijianBean three = new HomeSubjectInfo.TuijianBean();
        // The image comes from the inherited test server, so the cover really loads and does not
        // stay on its first drawable.
        String cover = server.url() + "/file/img/subject_s1.png";
        three.setImages(new String[]{cover, cover, cover});
        HomeSubjectInfo.TuijianBean one = new HomeSubjectInfo.TuijianBean();
        one.setImages(new String[]{cover});
        TingWanSubjectAdapter subjects = new TingWanSubjectAdapter(activity, Arrays.asList(three, one));
        TingWanSubjectAdapter.ViewHolder subjectRow = subjects.onCreateViewHolder(parent, 0);
        // Measured and laid out at 300 by 100 so the image views have a size before binding.
        subjectRow.itemView.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        subjectRow.itemView.layout(0, 0, 300, 100);
        ImageView third = subjectRow.ivSoftLogoThree;
        subjects.onBindViewHolder(subjectRow, 0);
        // Waits until the loaded cover replaces the third image's first drawable. The one-cover
        // item bound next must then replace that drawable rather than keep it.
        Drawable placeholder = third.getDrawable();
        waitFor(() -> third.getDrawable() != placeholder);
        Drawable earlier = third.getDrawable();
        subjects.onBindViewHolder(subjectRow, 1);
        assertNotSame(earlier, third.getDrawable());
    }

    @Test
    @Config(shadows = DeviceStorageShadow.class)
    public void aRecycledEmulatorRowOffersTheActionOfItsOwnEmulator() throws Exception {
        // The fc emulator gets no core file. fba gets a file created under the external storage
        // directory and a saved version of 3 that matches its banbenhao, so the two rows differ in
        // what the adapter finds.
        SimulatorBean missing = new SimulatorBean();
        missing.setName("fc");
        missing.setBaoming("fc_libretro.so");
        SimulatorBean current = new SimulatorBean();
        current.setName("fba");
        current.setBaoming("fba_libretro.so");
        current.setBanbenhao("3");
        File core = new File(Environment.getExternalStorageDirectory(), "OEM_jieji_game/fba/.lib/fba_libretro.so");
        core.getParentFile().mkdirs();
        core.createNewFile();
        UserPrefs.saveEmuInfo(activity, "fba_libretro.so", "3");
        SimulatorAdapter simulators = new SimulatorAdapter(Arrays.asList(missing, current), activity);
        SimulatorAdapter.ViewHolder row = simulators.onCreateViewHolder(parent, 0);
        simulators.onBindViewHolder(row, 0);
        simulators.onBindViewHolder(row, 1);
        // After rebinding from fc to fba, the button shows fba's action, not the one left over
        // from fc.
        assertEquals("删除", row.actionButton.getText().toString());
    }

    @Test
    public void headersAndFootersDoNotShiftTheRows() {
        AppInfo first = app("星际拳王", "u1");
        AppInfo second = app("怒之街头", "u2");
        // Three games behind a header view, so adapter position 1 holds the first game and
        // position 3 the third.
        TingWanMyGameAdapter games = new TingWanMyGameAdapter(Arrays.asList(first, second, app("钢铁突击", "u3")), activity);
        games.setHeaderView(new View(activity));
        List<Integer> changed = changes(games);
        TingWanMyGameAdapter.ViewHolder row = (TingWanMyGameAdapter.ViewHolder) games.onCreateViewHolder(parent, TingWanMyGameAdapter.TYPE_ITEM);
        // Bound to the third game first and then to position 1, so the row must end on the first
        // game with rank 1.
        games.onBindViewHolder(row, 3);
        games.onBindViewHolder(row, 1);
        assertEquals("星际拳王", row.tvItemAppName.getText().toString());
        assertEquals("1", row.tv_rank.getText().toString());
        // An event for the first game reports a change at position 1, which counts the header, not
        // at its list index 0.
        games.onEvent(downloading(first));
        assertEquals(Arrays.asList(1), changed);
        // A row not bound at the moment takes the new state when it is.
        games.onEvent(downloading(second));
        assertEquals(3, second.getAppStatus());

        // The same check without a header: here the first game is reported at position 0.
        RecycleViewVerticalAdapter verticals = new RecycleViewVerticalAdapter(Arrays.asList(first, second), activity, 1);
        changed = changes(verticals);
        verticals.onBindViewHolder(verticals.onCreateViewHolder(parent, 0), 0);
        verticals.onEvent(downloading(first));
        assertEquals(Arrays.asList(0), changed);
    }

    @Test
    public void aLabelSectionWithoutLabelsShowsAnEmptyGrid() {
        // A section with an empty label list, bound through bindSection on a holder of view type
        // 6, must still get a grid adapter with zero items and the more button hidden.
        CustomizeContentAdapter feed = new CustomizeContentAdapter(activity, new ArrayList<>(), "");
        CustomizeContentAdapter.LableViewHolder row = (CustomizeContentAdapter.LableViewHolder) feed.onCreateViewHolder(parent, 6);
        DataListBean section = new DataListBean();
        section.setKlist(new ArrayList<HomeLabelBean>());
        feed.bindSection("6", "m6", "标签", "1", row, section);
        assertEquals(0, row.mRvLable.getAdapter().getItemCount());
        assertEquals(View.GONE, row.mTvMore.getVisibility());
    }
}
