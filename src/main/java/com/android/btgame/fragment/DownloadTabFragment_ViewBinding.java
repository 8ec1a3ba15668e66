/*
 * Fills the tab layout and ViewPager fields of DownloadTabFragment from the given root by resource
 * id, and sets them back to null in unbind. A second unbind throws IllegalStateException, because
 * the target is cleared after the first.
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

public class DownloadTabFragment_ViewBinding<T extends DownloadTabFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DownloadTabFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The view is required: a missing id or a different type makes this throw.
    target.btTab = Utils.findRequiredViewAsType(source, R.id.bt_tab, "field 'btTab'", SlidingTabLayout.class);
    target.btViewpager = Utils.findRequiredViewAsType(source, R.id.bt_viewpager, "field 'btViewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btTab = null;
    target.btViewpager = null;

    this.target = null;
  }
}
