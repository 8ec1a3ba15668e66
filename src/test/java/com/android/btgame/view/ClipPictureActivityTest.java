/*
 * Runs ClipPictureActivity on a 400×200 picture, red on the left half and blue on the right, then
 * presses the confirm button. The result must be RESULT_OK with the crop path echoed back, and the
 * activity must be finishing. The saved file must be a square whose left part is red and right
 * part blue.
 */
package com.android.btgame.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.oem.zhyxt.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/**
 * NATIVE graphics mode draws and encodes real pixels, which the color checks at the end need.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClipPictureActivityTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void confirmWritesTheFramedSquareAndAnswersItsPath() throws Exception {
        Bitmap picture = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(picture);
        canvas.drawColor(Color.RED);
        // The clip limits the second fill to the right half, x from 200 to 400.
        canvas.clipRect(200, 0, 400, 200);
        canvas.drawColor(Color.BLUE);
        File original = folder.newFile("picked.png");
        try (FileOutputStream out = new FileOutputStream(original)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The crop goes into a subfolder that does not exist yet, so the activity has to create it
        // before writing.
        File cropped = new File(folder.getRoot(), "head/clipheader.jpg");
        Intent intent = new Intent()
                .putExtra("image_path_original", original.getPath())
                .putExtra("image_path_after_crop", cropped.getPath());

        Activity activity = Robolectric.buildActivity(ClipPictureActivity.class, intent).setup().get();
        activity.findViewById(R.id.clip_picture_ok).performClick();

        ShadowActivity shadow = Shadows.shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals(cropped.getPath(), shadow.getResultIntent().getStringExtra("image_path_after_crop"));
        assertTrue(activity.isFinishing());
        Bitmap result;
        try (FileInputStream in = new FileInputStream(cropped)) {
            result = BitmapFactory.decodeStream(in);
        }
        // The framed square must have equal sides, whatever size the activity picks.
        assertEquals(result.getWidth(), result.getHeight());
        int side = result.getWidth();
        // Samples at 1/8 and 7/8 of the side stay clear of the color boundary and any blur near
        // the middle. For a 200-pixel side they are x 25 and x 175.
        assertTrue(Color.red(result.getPixel(side / 8, side / 2)) > 200);
        assertTrue(Color.blue(result.getPixel(side * 7 / 8, side / 2)) > 200);
    }
}
