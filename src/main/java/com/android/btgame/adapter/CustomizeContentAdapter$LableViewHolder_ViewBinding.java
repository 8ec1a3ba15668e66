/*
 * Connects a LableViewHolder to the label row's views: the title bar, title, the more view and the
 * grid RecyclerView. Unlike the other section holders, the more view here is stored in mTvMore.
 * unbind nulls all four fields and then the target, and refuses to run twice.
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

public class CustomizeContentAdapter$LableViewHolder_ViewBinding<T extends CustomizeContentAdapter.LableViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CustomizeContentAdapter$LableViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mLlCustomizeTitle = Utils.findRequiredViewAsType(source,
                R.id.ll_customozi_title, "field \'mLlCustomizeTitle\'", RelativeLayout.class);
        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
        // The more view reuses the shared icon_more id but is stored under a different field name,
        // which the description string reflects.
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field \'mTvMore\'", TextView.class);
        target.mRvLable = Utils.findRequiredViewAsType(source, R.id.rv_choice_item_label,
                "field \'mRvLable\'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Once cleared, the binding keeps no target, so another unbind call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mLlCustomizeTitle = null;
            target.mTvHomeTitle = null;
            target.mTvMore = null;
            target.mRvLable = null;
            this.target = null;
        }
    }
}
