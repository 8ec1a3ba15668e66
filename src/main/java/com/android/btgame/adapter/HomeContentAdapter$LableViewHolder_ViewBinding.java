/*
 * Connects a LableViewHolder to its row view: four children of source are looked up by id and
 * stored, and unbind clears them and the target, so a second unbind throws.
 */
package com.android.btgame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class HomeContentAdapter$LableViewHolder_ViewBinding<T extends HomeContentAdapter.LableViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public HomeContentAdapter$LableViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_title, "field 'mTvHomeTitle'", TextView.class);
        // Same icon_more id as the other holders, but stored in a field named mTvMore.
        target.mTvMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'mTvMore'", TextView.class);
        target.mRvLable = Utils.findRequiredViewAsType(source, R.id.rv_home_item_label, "field 'mRvLable'", RecyclerView.class);
        // The title bar here comes from mode_title_lable, not mode_title, so the label layout must
        // use that id.
        target.mLlModeTitle = Utils.findRequiredViewAsType(source, R.id.mode_title_lable, "field 'mLlModeTitle'", LinearLayout.class);
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHomeTitle = null;
        target.mTvMore = null;
        target.mRvLable = null;
        target.mLlModeTitle = null;

        this.target = null;
    }
}
