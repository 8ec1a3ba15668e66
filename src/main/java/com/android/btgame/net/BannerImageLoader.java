/*
 * Feeds the banner widget's image slots: each banner item is cast to an AppInfo, and its logo URL
 * goes to ImageLoadUtil with a default icon.
 */
package com.android.btgame.net;

import android.content.Context;
import android.widget.ImageView;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;
import com.youth.banner.loader.ImageLoader;

/**
 * Shows a home banner entry, an AppInfo, by its logo.
 */
public class BannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast throws ClassCastException if the banner holds anything but AppInfo items.
        AppInfo app = (AppInfo) path;
        ImageLoadUtil.loadImage(context, app.getLogo(), R.drawable.icon_default, imageView);
    }
}
