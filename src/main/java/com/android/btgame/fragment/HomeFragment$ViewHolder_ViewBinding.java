/*
 * Fills the five header view fields of HomeFragment.ViewHolder from the header view by id, and
 * clears them again in unbind. Each lookup fails with an exception naming the field when the id is
 * missing from the layout or the view has another type.
 */
package com.android.btgame.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.HomeIconBanner;
import com.oem.zhyxt.R;
import com.youth.banner.Banner;

public class HomeFragment$ViewHolder_ViewBinding<T extends HomeFragment.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.HomeIconBanner = Utils.findRequiredViewAsType(source, R.id.home_icon_banner, "field 'HomeIconBanner'", HomeIconBanner.class);
    target.HomeRadioGroup = Utils.findRequiredViewAsType(source, R.id.rg_home_head, "field 'HomeRadioGroup'", RadioGroup.class);
    target.mRvHomeHeadContent = Utils.findRequiredViewAsType(source, R.id.rv_home_head_content, "field 'mRvHomeHeadContent'", RecyclerView.class);
    target.mLLCheckHor = Utils.findRequiredViewAsType(source, R.id.ll_home_three, "field 'mLLCheckHor'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner = null;
    target.HomeIconBanner = null;
    target.HomeRadioGroup = null;
    target.mRvHomeHeadContent = null;
    target.mLLCheckHor = null;

    // Dropping the reference releases the holder and marks this binding as cleared.
    this.target = null;
  }
}
