/*
 * Wraps Glide for the app's image views. The overloads differ in where the context comes from,
 * whether placeholder and error images are set, and which transformation (circle crop, or center
 * crop with rounded corners) applies. Most calls load asynchronously into the view.
 * downloadToCache and loadBitmap instead return or wait on a submitted request, and waiting blocks
 * the caller.
 */
package com.android.btgame.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * Images from the server into views, over Glide.
 */
public class ImageLoadUtil {

    public static void loadImage(String url, ImageView imageView) {
        // Glide.with(view) ties the request to the lifecycle of the view's host; no placeholder or
        // error image is set.
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        // The placeholder also serves as the error image.
        loadImage(context, url, placeholder, placeholder, imageView);
    }

    public static void loadImage(Context context, String url, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(url).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
    }

    /**
     * A picture the app carries (a drawable id) instead of a URL.
     */
    public static void loadImage(Context context, int resId, int placeholder, int error, ImageView imageView) {
        Glide.with(context).load(resId).apply(new RequestOptions().placeholder(placeholder).error(error)).into(imageView);
    }

    /**
     * circle cuts the picture to a circle (avatars).
     */
    public static void loadImage(Context context, String url, int placeholder, int error, ImageView imageView, boolean circle) {
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(error);
        // Without circle, the request carries only the placeholder and error options.
        Glide.with(context).load(url).apply(circle ? options.circleCrop() : options).into(imageView);
    }

    public static void loadImage(String url, int placeholder, int error, ImageView imageView, boolean circle) {
        loadImage(imageView.getContext(), url, placeholder, error, imageView, circle);
    }

    /**
     * A banner or advert picture: the view keeps the width it is laid out with and takes the
     * height of the ratio widthRatio:heightRatio (32:16 is twice as wide as high).
     */
    public static void loadImage(String url, int placeholder, int error, final ImageView imageView, final int widthRatio, final int heightRatio) {
        // Posted so it runs after layout, when getWidth is known; while the width is still 0 the
        // height is left alone. Example: a width of 720 at 32:16 gives 720 * 16 / 32 = 360 px.
        // Integer division rounds down, and widthRatio must not be 0.
        imageView.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = imageView.getLayoutParams();
                if (params != null && imageView.getWidth() > 0) {
                    params.height = imageView.getWidth() * heightRatio / widthRatio;
                    imageView.setLayoutParams(params);
                }
            }
        });
        // The load starts at once and does not wait for the resize.
        loadImage(imageView.getContext(), url, placeholder, error, imageView);
    }

    /**
     * The picture cropped to the view with corners rounded by radius dp.
     */
    public static void loadRoundImage(Context context, String url, int placeholder, ImageView imageView, int radius) {
        // Truncated, not rounded: 5 dp at density 2.75 is 13.75, giving 13 px. Math.max keeps the
        // radius at least 1 px when radius is 0.
        int px = (int) (radius * context.getResources().getDisplayMetrics().density);
        // CenterCrop comes first, so the corners are rounded on the already cropped picture.
        RequestOptions options = new RequestOptions().placeholder(placeholder).error(placeholder)
                .transforms(new CenterCrop(), new RoundedCorners(Math.max(1, px)));
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Downloads the file at url into Glide's cache; get() on the result blocks until it is there.
     */
    public static FutureTarget<File> downloadToCache(Context context, String url) {
        // submit() with no size starts the fetch at once and keeps the original file.
        return Glide.with(context).downloadOnly().load(url).submit();
    }

    /**
     * The picture at url as a Bitmap, or null. Blocks: not for the main thread.
     */
    public static Bitmap loadBitmap(Context context, String url) {
        try {
            // get() waits with no timeout. An interruption, a failed load and a bad URL all end in
            // the catch and return null.
            return Glide.with(context).asBitmap().load(url).submit().get();
        } catch (Exception e) {
            Logger.debug("loadBitmap " + url + ": " + e);
            return null;
        }
    }
}
