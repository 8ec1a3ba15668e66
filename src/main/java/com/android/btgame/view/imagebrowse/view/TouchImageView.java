/*
 * Page view for the image browser that stacks a zoomable PhotoView, a progress bar and a GifView.
 * It picks which one shows the picture. Local files go through load and URLs through loadUrl,
 * which fetches the file first and then reaches the same loadFile path via ImageLoadCallback. GIF
 * files play in the GifView, other images decode into the PhotoView, and a missing file shows a
 * default drawable. Taps from the PhotoView and the GifView both end up at the listener passed to
 * setOnClickListener.
 */
package com.android.btgame.view.imagebrowse.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.android.btgame.common.loader.NetworkImageLoader;
import com.android.btgame.util.AvatarUtil;
import com.android.btgame.util.ScreenUtil;
import com.ant.liao.GifView;
import com.oem.zhyxt.R;

import java.io.File;
import java.io.FileInputStream;

import uk.co.senab.photoview.PhotoView;

public class TouchImageView extends FrameLayout {
    private PhotoView photoView;
    private ProgressBar progressBar;
    private GifView gifView;
    /**
     * 屏幕宽度
     */
    private int screenWidth;

    public TouchImageView(Context context) {
        super(context);
        initView();
    }

    /**
     * 初始化View.
     */
    private void initView() {
        screenWidth = ScreenUtil.getScreenSize(getContext())[0];
        View view = LayoutInflater.from(getContext()).inflate(R.layout.common_image_touch_view,
                this);
        photoView = (PhotoView) view.findViewById(R.id.common_image);
        progressBar = (ProgressBar) view.findViewById(R.id.common_img_loading);
        gifView = (GifView) view.findViewById(R.id.common_img_gif);
        // A fixed 0 to 100 range, so AQuery can report load progress on the bar.
        progressBar.setIndeterminate(false);
        progressBar.setMax(100);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        super.setOnClickListener(listener);
        // The GifView receives the listener directly. The PhotoView reaches it through
        // PhotoTapForwarder, which reads clickListener.
        gifView.setOnClickListener(listener);
        this.clickListener = listener;

    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * 显示进度框，图片不为空时同时显示图片。
     * @param bitmap
     *         可以为空,为空的时候，显示进度
     */
    private void showBitmap(Bitmap bitmap) {
        photoView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        gifView.setVisibility(GONE);
        if (bitmap != null) {
            photoView.setVisibility(View.VISIBLE);
            photoView.setImageBitmap(bitmap);
        }
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 加载本地文件到View中。
     */
    public void load(com.androidquery.AbstractAQuery<?> imageLoader, File file, Bitmap placeholder) {
        showBitmap(placeholder);
        loadFile(imageLoader, file);
    }

    /**
     * Package-visible so that ImageLoadCallback can call it after a download.
     */
    final void loadFile(com.androidquery.AbstractAQuery<?> imageLoader, File file) {
        try {
            if (file != null && file.exists()) {
                // GIF files play in the GifView, with zoom turned off on the PhotoView beneath it.
                if (AvatarUtil.isGif(file)) {
                    gifView.setVisibility(View.VISIBLE);
                    gifView.setGifImage(new FileInputStream(file));
                    photoView.setZoomable(false);
                } else {
                    // The tap forwarder is attached only for non-GIF images, where the PhotoView
                    // is the view that receives taps.
                    photoView.setOnViewTapListener(new PhotoTapForwarder(this) );
                    // The decode is limited to the screen width, with progressBar bound to the
                    // request.
                    imageLoader.id(photoView).progress(progressBar).image(file, true, screenWidth, null);
                }
            } else {
                // For a null or missing file, a centered, wrap-content, non-zoomable default
                // drawable is shown instead.
                LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                params.gravity = Gravity.CENTER;
                photoView.setLayoutParams(params);
                imageLoader.id(photoView).progress(progressBar).image(R.drawable.icon_default_rect);
                photoView.setVisibility(View.VISIBLE);
                photoView.setZoomable(false);
            }
            progressBar.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Set in setOnClickListener and read by PhotoTapForwarder on each tap.
     */
    OnClickListener clickListener;

    /**
     * 加载url到View中。
     */
    public void loadUrl(NetworkImageLoader networkLoader, String imageUrl, String cacheFilePath, Bitmap placeholder) {
        showBitmap(placeholder);
        // A null or empty URL falls back to the default drawable through the missing-file branch.
        if (imageUrl == null || "".equals(imageUrl)) {
            Log.e("ImageLoadingView", "image url is null.");
            loadFile(networkLoader.getQuery(), null);
            return;
        }
        // Binds the progress bar on the shared query before the download starts, so
        // ImageLoadCallback's file load reports to the same bar.
        networkLoader.getQuery().progress(progressBar);
        networkLoader.load(imageUrl, cacheFilePath, new ImageLoadCallback(this, networkLoader));
    }

    /**
     * 清理绑定图片。
     */
    public void release() {
        // Drops the PhotoView's drawable when the adapter destroys this page.
        photoView.setImageDrawable(null);
    }
}
