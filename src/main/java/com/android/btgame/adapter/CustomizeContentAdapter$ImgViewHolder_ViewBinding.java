/*
 * Fills an ImgViewHolder from its inflated row: the shared title bar, title text and more link,
 * plus the HomeCustBanner that shows image content. unbind clears the same four fields and then
 * the target, so the row's views are no longer referenced through the holder.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.HomeCustBanner;
import com.oem.zhyxt.R;

public class CustomizeContentAdapter$ImgViewHolder_ViewBinding<T extends CustomizeContentAdapter.ImgViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CustomizeContentAdapter$ImgViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mLlCustomizeTitle = Utils.findRequiredViewAsType(source,
                R.id.ll_customozi_title, "field \'mLlCustomizeTitle\'", RelativeLayout.class);
        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
        // The view found under choicecustbanner must be a HomeCustBanner; if it has another type,
        // the lookup throws an exception naming mTvHomeMore's sibling field mCustBanner.
        target.mCustBanner = Utils.findRequiredViewAsType(source,
                R.id.choicecustbanner, "field \'mCustBanner\'", HomeCustBanner.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more,
                "field \'mTvHomeMore\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Unbinding twice is treated as an error, because the target reference is already gone.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mLlCustomizeTitle = null;
            target.mTvHomeTitle = null;
            target.mCustBanner = null;
            target.mTvHomeMore = null;
            this.target = null;
        }
    }
}
