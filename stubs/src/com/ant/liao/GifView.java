// Stand-in for GifView (com.ant.liao, not served): shows the first frame of the GIF, not animated.
package com.ant.liao;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends ImageView {
    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Reads the image from the stream, shows it and closes the stream. */
    public void setGifImage(InputStream in) {
        try {
            setImageBitmap(BitmapFactory.decodeStream(in));
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
    }
}
