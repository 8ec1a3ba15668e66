/*
 * Connects a NewHorViewHolder to its row view: five children of source are found by id and put
 * into the holder's fields, and unbind nulls all five and then the target, so calling unbind again
 * throws.
 */
package com.android.btgame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class HomeContentAdapter$NewHorViewHolder_ViewBinding<T extends HomeContentAdapter.NewHorViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public HomeContentAdapter$NewHorViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_title, "field 'mTvHomeTitle'", TextView.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'mTvHomeMore'", TextView.class);
        // Unlike HorViewHolder's binding, the nested list comes from home_item_hor, not
        // rv_home_content.
        target.mRvHomeContent = Utils.findRequiredViewAsType(source, R.id.home_item_hor, "field 'mRvHomeContent'", RecyclerView.class);
        target.mLlModeTitle = Utils.findRequiredViewAsType(source, R.id.mode_title, "field 'mLlModeTitle'", LinearLayout.class);
        // mLlBg is the fifth field, found by hone_item_new_horr; a missing id or a view that is
        // not a LinearLayout throws IllegalStateException.
        target.mLlBg = Utils.findRequiredViewAsType(source, R.id.hone_item_new_horr, "field 'mLlBg'", LinearLayout.class);
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHomeTitle = null;
        target.mTvHomeMore = null;
        target.mRvHomeContent = null;
        target.mLlModeTitle = null;
        target.mLlBg = null;

        this.target = null;
    }
}
