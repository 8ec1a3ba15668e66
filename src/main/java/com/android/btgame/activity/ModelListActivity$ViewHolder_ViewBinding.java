/*
 * Binds the header's model image into ViewHolder.mIvModelAdvert on construction and clears it on
 * unbind. A second unbind throws IllegalStateException because target is already null.
 */
package com.android.btgame.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class ModelListActivity$ViewHolder_ViewBinding<T extends ModelListActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public ModelListActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws an exception naming the field if the view with id iv_model is missing or is not an
    // ImageView.
    target.mIvModelAdvert = Utils.findRequiredViewAsType(source, R.id.iv_model, "field 'mIvModelAdvert'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvModelAdvert = null;

    this.target = null;
  }
}
