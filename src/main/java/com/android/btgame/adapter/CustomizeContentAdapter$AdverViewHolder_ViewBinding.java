/*
 * Connects an AdverViewHolder to its inflated row: the constructor finds the advert image by id
 * and stores it in the holder, and unbind clears that field and then the target, so the holder
 * stops referencing the view.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class CustomizeContentAdapter$AdverViewHolder_ViewBinding<T extends CustomizeContentAdapter.AdverViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public CustomizeContentAdapter$AdverViewHolder_ViewBinding(T target, View source) {
        this.target = target;
        target.mIvAdver = Utils.findRequiredViewAsType(source, R.id.iv_choice_item_adver, "field \'mIvAdver\'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind has already run, so a second call fails with an exception.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.mIvAdver = null;
            this.target = null;
        }
    }
}
