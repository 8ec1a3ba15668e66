/*
 * Butter Knife binding that fills HomeItemLableAdapter.ViewHolder's single TextViewBorder field
 * from the item view and clears it again in unbind.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.TextViewBorder;
import com.oem.zhyxt.R;

public class HomeItemLableAdapter$ViewHolder_ViewBinding<T extends HomeItemLableAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeItemLableAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Required lookup: throws if the id is absent or the view is not a TextViewBorder.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_item_lable, "field 'mTvTitle'", TextViewBorder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;

    this.target = null;
  }
}
