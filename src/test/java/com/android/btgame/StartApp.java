/*
 * Chains the helpers into one run of the whole app, with native graphics on a 360 x 640 dp xhdpi
 * screen, which is 720 x 1280 px. launch() builds GuideActivity and answers its permission
 * request. follow() waits for the activity the current one starts and builds it with that intent.
 * save() lets the screen settle and then writes it as a numbered PNG. start() runs them through
 * the guide, the first-run list, the main screen's tabs and a second launch, and prints where the
 * files went.
 */
package com.android.btgame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.btgame.activity.GuideActivity;
import com.android.btgame.common.UserPrefs;
import com.oem.zhyxt.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Arrays;

/**
 * The start command of the README, not a test (surefire runs it only when named): the app under
 * Robolectric against the API server stand-in on 127.0.0.1. GuideActivity is launched as the
 * launcher does, the storage prompt is granted, and the app routes by itself: the first-run guide
 * with the stand-in's games, then the main screen, whose five tabs are visited; then a second
 * start. Each screen reached is saved as a PNG under target/screens.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = AndroidEnvironment.class)
public class StartApp extends JobTest {

    /**
     * A relative path, resolved against the working directory of the test JVM.
     */
    private final File screens = new File("target/screens");
    /**
     * Numbers the files in the order they are saved. It is incremented before use, so the first
     * file is 01-guide.png and the last, second-start, is 08.
     */
    private int shots;

    @Test
    public void start() throws Exception {
        System.out.println("API server stand-in at " + server.url());
        screens.mkdirs();
        Activity guide = launch();
        save(guide, "guide");
        Activity firstRun = follow(guide);
        RecyclerView games = firstRun.findViewById(R.id.rv_guide_down);
        // The adapter may still be null before the list is filled, so it is checked first to avoid
        // a NullPointerException.
        waitFor(() -> games.getAdapter() != null && games.getAdapter().getItemCount() > 0);
        save(firstRun, "first-run-guide");
        // The guide's button is what starts the main screen that follow() then picks up.
        firstRun.findViewById(R.id.btn_guide_down).performClick();
        Activity main = follow(firstRun);
        // tabs and names are parallel arrays: the same index gives a tab's id and the name in its
        // file, so both must keep the same length and order.
        int[] tabs = {R.id.ll_tab_game, R.id.ll_tab_classify, R.id.ll_tab_start, R.id.ll_tab_rank, R.id.ll_tab_mine};
        String[] names = {"home", "classify", "start", "rank", "mine"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Looked up after each tab click but only used for the first tab. It is null when the
            // current layout has no such button.
            View reload = main.findViewById(R.id.btn_grab_moppet);
            // isShown() needs the button and all its ancestors to be visible, so a reload button
            // in a hidden layout is left alone.
            if (i == 0 && reload != null && reload.isShown()) {
                // On the very first start the home tab comes before the user id: its reload button
                // is tapped once the id is there, as a user would.
                waitFor(() -> UserPrefs.getUserId(context) != null);
                reload.performClick();
            }
            save(main, "main-" + names[i]);
        }
        // A fresh GuideActivity, now started with the preferences the first run left behind.
        // Whatever it starts is followed and saved as the eighth screen.
        save(follow(launch()), "second-start");
        System.out.println("Screens saved in " + screens.getAbsolutePath());
    }

    /** Starts the launcher activity and grants the storage it asks for. */
    private Activity launch() {
        // An explicit class on a launcher intent, so the activity sees the same action and
        // category as a start from the home screen.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(context, GuideActivity.class);
        // setup() runs create, start, resume and visible, so any permission request made in those
        // steps has already been recorded.
        Activity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        // Null when the screen asked for no permission; nothing is granted then.
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        if (asked != null) {
            // The grant is recorded in the shadow application first, so later permission checks
            // pass. The result callback is then delivered by hand as an all-granted answer.
            shadowOf(guide.getApplication()).grantPermissions(asked.requestedPermissions);
            // One entry per requested permission, each PERMISSION_GRANTED.
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            guide.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        return guide;
    }

    /** The activity the given one starts next, once it has started it, built as Android would. */
    private Activity follow(Activity from) throws Exception {
        // A one-element array, because a lambda can only capture effectively final locals but must
        // hand the intent out.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Advances the looper clock by 100 ms per round, so starts posted with a delay still
            // happen. Over waitFor's 1000 rounds that is up to 100 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent it returns. An intent without a component
            // is dropped, and the wait goes on for the next one.
            return (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null;
        });
        // asSubclass throws a ClassCastException if the named class is not an Activity.
        Class<? extends Activity> type = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
        // Built with the very intent that was started, so its extras reach the new screen.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, next[0]).setup();
        return controller.get();
    }

    /** Lets the screen load for a while, then draws it into target/screens/NN-name.png. */
    private void save(Activity activity, String name) throws Exception {
        // 30 rounds give 1.5 s of looper time and at least 1.5 s of real time, so network answers
        // and images can arrive before drawing.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        View decor = activity.getWindow().getDecorView();
        // createBitmap throws for a zero width or height, so the decor view must already be laid
        // out, which setup() and the idling take care of.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // %02d pads the counter: the third screen becomes 03-main-home.png.
        File file = new File(screens, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getPath());
    }
}
