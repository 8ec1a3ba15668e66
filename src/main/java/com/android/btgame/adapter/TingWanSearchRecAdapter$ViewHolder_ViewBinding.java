/*
 * Fills the four view fields of a TingWanSearchRecAdapter.ViewHolder from its item layout, and
 * clears them on unbind. Each lookup throws if its id is missing from source or the view has
 * another type, and the message names the field. unbind nulls the fields and then the target, so a
 * second unbind throws IllegalStateException.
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

public class TingWanSearchRecAdapter$ViewHolder_ViewBinding<T extends TingWanSearchRecAdapter.ViewHolder> implements Unbinder {
  /**
   * Null once unbind has run, which is what the check in unbind detects.
   */
  protected T target;

  @UiThread
  public TingWanSearchRecAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSoftLogo = Utils.findRequiredViewAsType(source, R.id.soft_logo, "field 'ivSoftLogo'", ImageView.class);
    target.tvItemAppName = Utils.findRequiredViewAsType(source, R.id.soft_name, "field 'tvItemAppName'", TextView.class);
    target.softItemLayout = Utils.findRequiredViewAsType(source, R.id.soft_item_layout, "field 'softItemLayout'", LinearLayout.class);
    target.mIvSoftLogoJiaoBiao = Utils.findRequiredViewAsType(source, R.id.soft_jiaobiao, "field 'mIvSoftLogoJiaoBiao'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSoftLogo = null;
    target.tvItemAppName = null;
    target.softItemLayout = null;
    target.mIvSoftLogoJiaoBiao = null;

    this.target = null;
  }
}
