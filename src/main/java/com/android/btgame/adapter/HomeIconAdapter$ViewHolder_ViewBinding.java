/*
 * Butter Knife binding for HomeIconAdapter.ViewHolder. The constructor fills the holder's three
 * view fields from the item view, and unbind clears them along with the stored target.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class HomeIconAdapter$ViewHolder_ViewBinding<T extends HomeIconAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeIconAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type throws instead of leaving
    // a null field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_home_icon, "field 'mTvTitle'", TextView.class);
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_home_icon, "field 'mIvImg'", ImageView.class);
    target.mLlHomeIcon = Utils.findRequiredViewAsType(source, R.id.ll_item_home_icon, "field 'mLlHomeIcon'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTitle = null;
    target.mIvImg = null;
    target.mLlHomeIcon = null;

    this.target = null;
  }
}
