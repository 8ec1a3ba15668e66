/*
 * Binds a NewImgViewHolder to its row by finding the title bar, title, more link and the
 * horizontal image list under cust_item_new_img. unbind clears those four fields and then the
 * target. All four ids must exist in the layout, or the constructor throws before the holder can
 * be used.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class CustomizeContentAdapter$NewImgViewHolder_ViewBinding<T extends CustomizeContentAdapter.NewImgViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CustomizeContentAdapter$NewImgViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mLlCustomizeTitle = Utils.findRequiredViewAsType(source,
                R.id.ll_customozi_title, "field \'mLlCustomizeTitle\'", RelativeLayout.class);
        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
        // The nested list must be a RecyclerView; the adapter later gives it its own layout
        // manager and spacing decoration.
        target.mRvNewImg = Utils.findRequiredViewAsType(source, R.id.cust_item_new_img,
                "field \'mRvNewImg\'", RecyclerView.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more,
                "field \'mTvHomeMore\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled after the fields, so a second unbind sees null here and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mLlCustomizeTitle = null;
            target.mTvHomeTitle = null;
            target.mRvNewImg = null;
            target.mTvHomeMore = null;
            this.target = null;
        }
    }
}
