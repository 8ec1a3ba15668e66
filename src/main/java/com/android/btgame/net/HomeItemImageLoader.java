/*
 * Loads each banner item's logo into the banner widget's image view, showing the default icon
 * while loading and on failure.
 */
package com.android.btgame.net;

import android.content.Context;
import android.widget.ImageView;

import com.android.btgame.model.HomeItemBannerBean;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;
import com.youth.banner.loader.ImageLoader;

public class HomeItemImageLoader extends ImageLoader{
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Items given to the banner must be HomeItemBannerBean objects, or this cast throws.
        HomeItemBannerBean bean = (HomeItemBannerBean) path;
        ImageLoadUtil.loadImage(bean.getLogo(), R.drawable.icon_default,
                R.drawable.icon_default, imageView, 32, 16);
    }
}
