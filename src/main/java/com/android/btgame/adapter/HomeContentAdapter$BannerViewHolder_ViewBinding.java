/*
 * Connects a BannerViewHolder to its row view: the constructor finds four child views of source by
 * id and assigns them to the holder's fields, and unbind sets those fields and its own target to
 * null, after which a further unbind throws.
 */
package com.android.btgame.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.HomeSpecialBanner;
import com.oem.zhyxt.R;

public class HomeContentAdapter$BannerViewHolder_ViewBinding<T extends HomeContentAdapter.BannerViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public HomeContentAdapter$BannerViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if source has no view with that id or the view
        // is not of the given class; the quoted text names the field in the message.
        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_title, "field 'mTvHomeTitle'", TextView.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'mTvHomeMore'", TextView.class);
        target.homeSpecialBanner = Utils.findRequiredViewAsType(source, R.id.homespecial, "field 'homeSpecialBanner'", HomeSpecialBanner.class);
        target.mLlModeTitle = Utils.findRequiredViewAsType(source, R.id.mode_title, "field 'mLlModeTitle'", LinearLayout.class);
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHomeTitle = null;
        target.mTvHomeMore = null;
        target.homeSpecialBanner = null;
        target.mLlModeTitle = null;

        this.target = null;
    }
}
