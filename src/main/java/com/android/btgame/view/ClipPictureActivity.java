/*
 * Decodes the picture, halving it until its longer side is at most 1080 px, and hands it to
 * ClipView. On OK it renders the frame's contents into a square of at most 480 px and saves it as
 * a JPEG to the target path. ClipView keeps one Matrix from bitmap to view coordinates: fit sets
 * it, drags and pinches post onto it, and keepFrameCovered corrects it after each so the frame
 * never shows a gap.
 */
package com.android.btgame.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.Toast;

import com.oem.zhyxt.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops a picture to a square: the picture at extra "image_path_original" is moved and pinched
 * under a square frame, and "确定" writes what the frame holds as a JPEG to extra
 * "image_path_after_crop", answering RESULT_OK with that path.
 */
public class ClipPictureActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_ORIGINAL = "image_path_original";
    public static final String EXTRA_AFTER_CROP = "image_path_after_crop";
    private static final int MAX_SIDE = 1080;
    private static final int OUT_SIDE = 480;
    private ClipView clipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_clip_picture);
        clipView = (ClipView) findViewById(R.id.clip_picture_view);
        findViewById(R.id.clip_picture_cancel).setOnClickListener(this);
        findViewById(R.id.clip_picture_ok).setOnClickListener(this);
        // A missing file, an unreadable stream or data that is not an image all arrive as null and
        // close the screen with a toast.
        Bitmap bitmap = decode(getIntent().getStringExtra(EXTRA_ORIGINAL));
        if (bitmap == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        clipView.setBitmap(bitmap);
    }

    private static Bitmap decode(String path) {
        if (path == null || !new File(path).isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass only fills outWidth and outHeight; no pixels are allocated.
        options.inJustDecodeBounds = true;
        decode(path, options);
        options.inSampleSize = 1;
        // A 4000 x 3000 picture: 4000 / 1 and 4000 / 2 are above 1080, and 4000 / 4 = 1000 is not,
        // so inSampleSize ends at 4 and the bitmap is about 1000 x 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return decode(path, options);
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the OK button saves; the cancel button, or any other click, just closes.
        if (view.getId() != R.id.clip_picture_ok) {
            finish();
            return;
        }
        String target = getIntent().getStringExtra(EXTRA_AFTER_CROP);
        File file = new File(target);
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            clipView.crop().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_AFTER_CROP, target));
        finish();
    }

    /** The picture under a square frame; drag moves it, pinch scales it, it always fills the frame. */
    public static class ClipView extends View {
        private final Matrix matrix = new Matrix();
        private final RectF frame = new RectF();
        private final Paint shade = new Paint();
        private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final ScaleGestureDetector scaleDetector;
        private Bitmap bitmap;
        private float lastX, lastY;

        public ClipView(Context context, AttributeSet attrs) {
            super(context, attrs);
            shade.setColor(0x99000000);
            border.setStyle(Paint.Style.STROKE);
            border.setColor(0xFFFFFFFF);
            border.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                @Override
                public boolean onScale(ScaleGestureDetector detector) {
                    // Scales around the fingers' focus point, then pushes the picture back to
                    // cover the frame if it shrank too far.
                    matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                            detector.getFocusX(), detector.getFocusY());
                    keepFrameCovered();
                    invalidate();
                    return true;
                }
            });
        }

        void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            fit();
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            fit();
        }

        /** Centres the frame and scales the picture to just cover it. */
        private void fit() {
            // A 1080 x 1920 view gives a side of 864 and a frame from (108, 528) to (972, 1392).
            float side = Math.min(getWidth(), getHeight()) * 0.8f;
            frame.set((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
            // Before layout the view is 0 wide, so only the empty frame is set and the matrix is
            // left as it is.
            if (bitmap == null || side <= 0) {
                return;
            }
            // Scaling the shorter bitmap side to the frame makes the picture cover it: a 1000 x
            // 750 bitmap under an 864 frame gets 864 / 750 = 1.152, showing 1152 x 864, centred on
            // the frame.
            float scale = side / Math.min(bitmap.getWidth(), bitmap.getHeight());
            matrix.setScale(scale, scale);
            matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                    frame.centerY() - bitmap.getHeight() * scale / 2);
            invalidate();
        }

        private void keepFrameCovered() {
            RectF shown = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(shown);
            if (shown.width() < frame.width() || shown.height() < frame.height()) {
                // The larger of the two ratios is taken so both sides reach the frame, and the
                // picture grows about the frame centre.
                float grow = Math.max(frame.width() / shown.width(), frame.height() / shown.height());
                matrix.postScale(grow, grow, frame.centerX(), frame.centerY());
                shown.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                matrix.mapRect(shown);
            }
            // If the picture's left edge lies inside the frame, it is moved left to the frame
            // edge; otherwise, if its right edge falls short, it is moved right; otherwise it
            // stays. The same holds vertically.
            float dx = shown.left > frame.left ? frame.left - shown.left : Math.max(0, frame.right - shown.right);
            float dy = shown.top > frame.top ? frame.top - shown.top : Math.max(0, frame.bottom - shown.bottom);
            matrix.postTranslate(dx, dy);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (bitmap == null) {
                return false;
            }
            // The detector sees every event first so a pinch can take over; a single finger pans
            // only while no scale is in progress.
            scaleDetector.onTouchEvent(event);
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress()
                    && event.getPointerCount() == 1) {
                matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                keepFrameCovered();
                invalidate();
            }
            lastX = event.getX();
            lastY = event.getY();
            return true;
        }

        /** What the frame holds, at most OUT_SIDE pixels square. */
        Bitmap crop() {
            if (frame.width() <= 0) {
                fit();
            }
            // If there is still no size, the frame becomes the bitmap's shorter side at scale 1
            // and the matrix centres the bitmap on it, so the crop is the middle square.
            if (frame.width() <= 0) {
                int side = Math.min(bitmap.getWidth(), bitmap.getHeight());
                frame.set(0, 0, side, side);
                matrix.setTranslate((side - bitmap.getWidth()) / 2f, (side - bitmap.getHeight()) / 2f);
            }
            // An 864 px frame gives an output of 480, and the canvas is scaled by 480 / 864 so the
            // frame's area fills the result; a frame under 480 px keeps its own size.
            int out = (int) Math.min(OUT_SIDE, frame.width());
            Bitmap result = Bitmap.createBitmap(out, out, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.scale(out / frame.width(), out / frame.width());
            canvas.translate(-frame.left, -frame.top);
            canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
            return result;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (bitmap == null) {
                return;
            }
            canvas.drawBitmap(bitmap, matrix, null);
            // Four shade rectangles cover everything outside the frame: full-width bands above and
            // below it, and side bands only between its top and bottom, so no area is darkened
            // twice.
            canvas.drawRect(0, 0, getWidth(), frame.top, shade);
            canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shade);
            canvas.drawRect(0, frame.top, frame.left, frame.bottom, shade);
            canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shade);
            canvas.drawRect(frame, border);
        }
    }
}
