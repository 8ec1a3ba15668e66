/*
 * Generated ButterKnife binding that resolves the ViewPager and tab strip of HomeStartFragment
 * from the inflated view and later clears them. Binding happens in the constructor, and unbind may
 * run only once.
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

public class HomeStartFragment_ViewBinding<T extends HomeStartFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeStartFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Both lookups throw if the id is missing from the layout or the view has a different type.
    target.startViewpager = Utils.findRequiredViewAsType(source, R.id.start_viewpager, "field 'startViewpager'", ViewPager.class);
    target.startTab = Utils.findRequiredViewAsType(source, R.id.start_tab, "field 'startTab'", SlidingTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is cleared before the fields, so a repeated unbind fails at this check instead of
    // touching the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.startViewpager = null;
    target.startTab = null;
  }
}
