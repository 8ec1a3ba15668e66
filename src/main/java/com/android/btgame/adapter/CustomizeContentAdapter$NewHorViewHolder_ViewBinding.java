/*
 * Binds the five views of a NewHorViewHolder by id: the usual title bar, title and more link, a
 * horizontal RecyclerView under cust_item_hor, and the LinearLayout whose background the section
 * uses. It is the only section binding with a fifth field. unbind nulls all five fields and then
 * the target, in declaration order.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class CustomizeContentAdapter$NewHorViewHolder_ViewBinding<T extends CustomizeContentAdapter.NewHorViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CustomizeContentAdapter$NewHorViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mLlCustomizeTitle = Utils.findRequiredViewAsType(source,
                R.id.ll_customozi_title, "field \'mLlCustomizeTitle\'", RelativeLayout.class);
        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
        // The list field keeps the older mRvChioceContent name but is looked up under
        // cust_item_hor rather than rv_choice_content.
        target.mRvChioceContent = Utils.findRequiredViewAsType(source,
                R.id.cust_item_hor, "field \'mRvChioceContent\'", RecyclerView.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more,
                "field \'mTvHomeMore\'", TextView.class);
        // The background container must be a LinearLayout; the adapter copies this reference into
        // its bgLayout field at bind time.
        target.mLlBg = Utils.findRequiredViewAsType(source, R.id.customize_item_new_horr,
                "field \'mLlBg\'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Clearing is one-shot: the target is null after the first unbind, so calling it again
        // throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mLlCustomizeTitle = null;
            target.mTvHomeTitle = null;
            target.mRvChioceContent = null;
            target.mTvHomeMore = null;
            target.mLlBg = null;
            this.target = null;
        }
    }
}
