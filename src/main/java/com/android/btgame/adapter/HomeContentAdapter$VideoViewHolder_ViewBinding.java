/*
 * Connects a VideoViewHolder to its row view: four children of source are looked up by id and
 * stored in the holder, and unbind sets them and the target to null, so unbind can run once.
 */
package com.android.btgame.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.HomeVideoBanner;
import com.oem.zhyxt.R;

public class HomeContentAdapter$VideoViewHolder_ViewBinding<T extends HomeContentAdapter.VideoViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public HomeContentAdapter$VideoViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_title, "field 'mTvHomeTitle'", TextView.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'mTvHomeMore'", TextView.class);
        // The banner must be a HomeVideoBanner with id homevideobanner, or findRequiredViewAsType
        // throws IllegalStateException; the quoted text names the field in the message.
        target.mVideoBanner = Utils.findRequiredViewAsType(source, R.id.homevideobanner, "field 'mVideoBanner'", HomeVideoBanner.class);
        target.mLlModeTitle = Utils.findRequiredViewAsType(source, R.id.mode_title, "field 'mLlModeTitle'", LinearLayout.class);
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // This check is what turns a second unbind into an IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHomeTitle = null;
        target.mTvHomeMore = null;
        target.mVideoBanner = null;
        target.mLlModeTitle = null;

        this.target = null;
    }
}
