/*
 * ButterKnife binding for HomeClassifyFragment. The constructor finds the classify pager and tab
 * strip by id, fails if either is missing, and writes them into the fragment; unbind nulls both
 * and drops the target.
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

public class HomeClassifyFragment_ViewBinding<T extends HomeClassifyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeClassifyFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.emuViewpager = Utils.findRequiredViewAsType(source, R.id.classify_viewpager, "field 'emuViewpager'", ViewPager.class);
    target.emuTab = Utils.findRequiredViewAsType(source, R.id.classify_tab, "field 'emuTab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emuViewpager = null;
    target.emuTab = null;

    this.target = null;
  }
}
