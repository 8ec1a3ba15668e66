/*
 * Connects a NewImgViewHolder to its row view: the title, more button, nested RecyclerView and
 * title bar are found in source by id and stored, and unbind clears them and the target, so it
 * succeeds only once.
 */
package com.android.btgame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class HomeContentAdapter$NewImgViewHolder_ViewBinding<T extends HomeContentAdapter.NewImgViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public HomeContentAdapter$NewImgViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_title, "field 'mTvHomeTitle'", TextView.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'mTvHomeMore'", TextView.class);
        // The image list is found under home_item_new_img; any missing id or wrong view class
        // throws IllegalStateException here.
        target.mRvNewImg = Utils.findRequiredViewAsType(source, R.id.home_item_new_img, "field 'mRvNewImg'", RecyclerView.class);
        target.mLlModeTitle = Utils.findRequiredViewAsType(source, R.id.mode_title, "field 'mLlModeTitle'", LinearLayout.class);
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHomeTitle = null;
        target.mTvHomeMore = null;
        target.mRvNewImg = null;
        target.mLlModeTitle = null;

        // Clearing target last makes a repeated unbind fail at the check instead.
        this.target = null;
    }
}
