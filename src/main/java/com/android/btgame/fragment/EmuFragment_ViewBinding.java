/*
 * ButterKnife binding for EmuFragment: the constructor finds the tab strip and pager in the
 * inflated view and writes them into the fragment's fields, and unbind clears them again.
 */
package com.android.btgame.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.oem.zhyxt.R;

public class EmuFragment_ViewBinding<T extends EmuFragment> implements Unbinder {
  protected T target;

  @UiThread
  public EmuFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.btTab = Utils.findRequiredViewAsType(source, R.id.bt_tab, "field 'btTab'", SlidingTabLayout.class);
    target.btViewpager = Utils.findRequiredViewAsType(source, R.id.bt_viewpager, "field 'btViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btTab = null;
    target.btViewpager = null;

    this.target = null;
  }
}
