/*
 * Binds MainActivity's pager, tab strip and feedback view from an inflated layout, and clears them
 * again on unbind.
 */
package com.android.btgame.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.NoScrollViewPager;
import com.oem.zhyxt.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required, so a layout lacking one of these ids or holding a view of the wrong
    // type fails here rather than later.
    target.vp = Utils.findRequiredViewAsType(source, R.id.main_vp, "field 'vp'", NoScrollViewPager.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.mViewFeedBack = Utils.findRequiredView(source, R.id.view_feecback, "field 'mViewFeedBack'");
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind may run only once; a second call throws because target was set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vp = null;
    target.llTab = null;
    target.mViewFeedBack = null;

    this.target = null;
  }
}
