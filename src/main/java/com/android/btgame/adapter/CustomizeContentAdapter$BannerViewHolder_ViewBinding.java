/*
 * Fills the four view fields of a BannerViewHolder from the row's root view and later clears them.
 * The constructor runs on the UI thread with the inflated item. unbind undoes the lookups exactly
 * once: it nulls the same four fields and then drops the target.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.HomeSpecialBanner;
import com.oem.zhyxt.R;

public class CustomizeContentAdapter$BannerViewHolder_ViewBinding<T extends CustomizeContentAdapter.BannerViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CustomizeContentAdapter$BannerViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the quoted field if the id is missing from the
        // layout or the view has another type, so the special-banner layout must contain all four
        // ids.
        target.mLlCustomizeTitle = Utils.findRequiredViewAsType(source,
                R.id.ll_customozi_title, "field \'mLlCustomizeTitle\'", RelativeLayout.class);
        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title,
                "field \'mTvHomeTitle\'", TextView.class);
        target.homeSpecialBanner = Utils.findRequiredViewAsType(source,
                R.id.choicespecial, "field \'homeSpecialBanner\'", HomeSpecialBanner.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more,
                "field \'mTvHomeMore\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // With the target already null there is nothing left to clear, and a repeated unbind
        // throws instead.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mLlCustomizeTitle = null;
            target.mTvHomeTitle = null;
            target.homeSpecialBanner = null;
            target.mTvHomeMore = null;
            this.target = null;
        }
    }
}
