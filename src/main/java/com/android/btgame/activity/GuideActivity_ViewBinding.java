/*
 * Binds GuideActivity's tvCloseBanner view and later clears it, in ButterKnife style. The
 * constructor looks the view up by id and fails if it is missing; unbind sets the field and the
 * target to null.
 */
package com.android.btgame.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class GuideActivity_ViewBinding<T extends GuideActivity> implements Unbinder {
  protected T target;

  @UiThread
  public GuideActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.tvCloseBanner = Utils.findRequiredViewAsType(source, R.id.tv_close_banner, "field 'tvCloseBanner'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvCloseBanner = null;

    this.target = null;
  }
}
