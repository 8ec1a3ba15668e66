/*
 * Fills a VideoViewHolder with the title bar, title, more link and the HomeVideoBanner for its
 * section, looked up by id on the UI thread. unbind clears the same fields and drops the target,
 * after which the binding rejects another call.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.HomeVideoBanner;
import com.oem.zhyxt.R;

public class CustomizeContentAdapter$VideoViewHolder_ViewBinding<T extends CustomizeContentAdapter.VideoViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CustomizeContentAdapter$VideoViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mLlCustomizeTitle = Utils.findRequiredViewAsType(source,
                R.id.ll_customozi_title, "field \'mLlCustomizeTitle\'", RelativeLayout.class);
        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
        // The choicevideobanner view must be a HomeVideoBanner; a view of another type aborts the
        // lookup with an exception naming mVideoBanner.
        target.mVideoBanner = Utils.findRequiredViewAsType(source,
                R.id.choicevideobanner, "field \'mVideoBanner\'", HomeVideoBanner.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more,
                "field \'mTvHomeMore\'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means the bindings were already cleared, and the method throws rather than
        // clearing them again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mLlCustomizeTitle = null;
            target.mTvHomeTitle = null;
            target.mVideoBanner = null;
            target.mTvHomeMore = null;
            this.target = null;
        }
    }
}
