/*
 * Connects a HorViewHolder to its row view: four children of source are found by id and stored in
 * the holder, and unbind nulls them so the holder no longer keeps views, then drops the target so
 * a second unbind throws.
 */
package com.android.btgame.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class HomeContentAdapter$HorViewHolder_ViewBinding<T extends HomeContentAdapter.HorViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public HomeContentAdapter$HorViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_title, "field 'mTvHomeTitle'", TextView.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'mTvHomeMore'", TextView.class);
        // The nested list must carry the id rv_home_content; a missing or wrongly typed view makes
        // this throw IllegalStateException.
        target.mRvHomeContent = Utils.findRequiredViewAsType(source, R.id.rv_home_content, "field 'mRvHomeContent'", RecyclerView.class);
        target.mLlModeTitle = Utils.findRequiredViewAsType(source, R.id.mode_title, "field 'mLlModeTitle'", LinearLayout.class);
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        // Read into a local first so the null check and the clearing use one value.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHomeTitle = null;
        target.mTvHomeMore = null;
        target.mRvHomeContent = null;
        target.mLlModeTitle = null;

        this.target = null;
    }
}
