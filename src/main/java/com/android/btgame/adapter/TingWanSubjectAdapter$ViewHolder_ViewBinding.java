/*
 * Fills the five view fields of a TingWanSubjectAdapter.ViewHolder from its item layout: three
 * logo images, the title and the clickable layout. unbind clears them again. Each lookup throws
 * when its id is missing from source or the view is of another type, and the quoted text names the
 * field in that error. unbind nulls the fields and then the target, so calling it twice throws
 * IllegalStateException.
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

public class TingWanSubjectAdapter$ViewHolder_ViewBinding<T extends TingWanSubjectAdapter.ViewHolder> implements Unbinder {
  /**
   * Null after unbind, which is what the check in unbind detects.
   */
  protected T target;

  @UiThread
  public TingWanSubjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.ivSoftLogoOne = Utils.findRequiredViewAsType(source, R.id.iv_soft_logo_one, "field 'ivSoftLogoOne'", ImageView.class);
    target.ivSoftLogoTwo = Utils.findRequiredViewAsType(source, R.id.iv_soft_logo_two, "field 'ivSoftLogoTwo'", ImageView.class);
    target.ivSoftLogoThree = Utils.findRequiredViewAsType(source, R.id.iv_soft_logo_three, "field 'ivSoftLogoThree'", ImageView.class);
    target.tvItemAppName = Utils.findRequiredViewAsType(source, R.id.tv_item_app_name, "field 'tvItemAppName'", TextView.class);
    target.softItemLayout = Utils.findRequiredViewAsType(source, R.id.soft_item_layout, "field 'softItemLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSoftLogoOne = null;
    target.ivSoftLogoTwo = null;
    target.ivSoftLogoThree = null;
    target.tvItemAppName = null;
    target.softItemLayout = null;

    this.target = null;
  }
}
