/*
 * Binds and unbinds the single ImageView field of an AdverViewHolder: the constructor looks the
 * view up inside source and stores it, and unbind clears it and the target, so unbind can succeed
 * only once.
 */
package com.android.btgame.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class HomeContentAdapter$AdverViewHolder_ViewBinding<T extends HomeContentAdapter.AdverViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public HomeContentAdapter$AdverViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mIvAdver = Utils.findRequiredViewAsType(source, R.id.iv_home_item_adver, "field 'mIvAdver'", ImageView.class);
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIvAdver = null;

        this.target = null;
    }
}
