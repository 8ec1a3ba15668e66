/*
 * Binds a HorViewHolder's title bar, title text, nested list and more link by id from the inflated
 * row, then clears them on unbind. The same holder class serves both horizontal and vertical
 * sections, so these four lookups are all it needs. After one unbind, this binding refuses further
 * calls.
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

public class CustomizeContentAdapter$HorViewHolder_ViewBinding<T extends CustomizeContentAdapter.HorViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CustomizeContentAdapter$HorViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        // A missing id or a view of another class aborts construction with an exception that
        // carries the quoted field description.
        target.mLlCustomizeTitle = Utils.findRequiredViewAsType(source,
                R.id.ll_customozi_title, "field \'mLlCustomizeTitle\'", RelativeLayout.class);
        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
        target.mRvChioceContent = Utils.findRequiredViewAsType(source,
                R.id.rv_choice_content, "field \'mRvChioceContent\'", RecyclerView.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more,
                "field \'mTvHomeMore\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The target is nulled last, so this check is what turns a second unbind into an error.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mLlCustomizeTitle = null;
            target.mTvHomeTitle = null;
            target.mRvChioceContent = null;
            target.mTvHomeMore = null;
            this.target = null;
        }
    }
}
