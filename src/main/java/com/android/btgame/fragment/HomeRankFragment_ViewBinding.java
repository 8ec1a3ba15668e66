/*
 * Generated ButterKnife binding that looks up the tab strip and ViewPager of HomeRankFragment in
 * the inflated view and later clears them. The constructor binds, and unbind is allowed only once.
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

public class HomeRankFragment_ViewBinding<T extends HomeRankFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeRankFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view has another type,
    // so the layout must contain both views.
    target.emuTab = Utils.findRequiredViewAsType(source, R.id.emu_tab, "field 'emuTab'", SlidingTabLayout.class);
    target.emuViewpager = Utils.findRequiredViewAsType(source, R.id.emu_viewpager, "field 'emuViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Clearing target first makes a second unbind throw rather than run again silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emuTab = null;
    target.emuViewpager = null;
  }
}
