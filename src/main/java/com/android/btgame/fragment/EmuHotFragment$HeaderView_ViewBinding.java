/*
 * ButterKnife binding for EmuHotFragment.HeaderView. The constructor looks up each of the twelve
 * header views by id in the inflated header and stores it in the holder. unbind sets all twelve
 * back to null and drops the target.
 */
package com.android.btgame.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class EmuHotFragment$HeaderView_ViewBinding<T extends EmuHotFragment.HeaderView> implements Unbinder {
  protected T target;

  @UiThread
  public EmuHotFragment$HeaderView_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: if an id is missing from the header layout, ButterKnife throws
    // instead of leaving the field null, and the quoted string names the field in that error.
    target.ivTopAd = Utils.findRequiredViewAsType(source, R.id.iv_top_ad, "field 'ivTopAd'", ImageView.class);
    // Views used only as dividers or spacers are fetched without a type check, since they stay
    // plain View.
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.tvEmuHotTitle = Utils.findRequiredViewAsType(source, R.id.tv_emu_hot_title, "field 'tvEmuHotTitle'", TextView.class);
    target.lvEmuRecommend = Utils.findRequiredViewAsType(source, R.id.rv_emu_recommend, "field 'lvEmuRecommend'", RecyclerView.class);
    target.viewSeparate = Utils.findRequiredView(source, R.id.view_separate, "field 'viewSeparate'");
    target.rvEmuHot = Utils.findRequiredViewAsType(source, R.id.rv_emu_hot, "field 'rvEmuHot'", RecyclerView.class);
    target.ivBottomAd = Utils.findRequiredViewAsType(source, R.id.iv_bottom_ad, "field 'ivBottomAd'", ImageView.class);
    target.viewSeparateTwo = Utils.findRequiredView(source, R.id.view_separate_two, "field 'viewSeparateTwo'");
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    target.tvHotGameTitle = Utils.findRequiredViewAsType(source, R.id.tv_hot_game_title, "field 'tvHotGameTitle'", TextView.class);
    target.vLineTips = Utils.findRequiredView(source, R.id.v_line_tips, "field 'vLineTips'");
    target.tvEmuTips = Utils.findRequiredViewAsType(source, R.id.tv_emu_tips, "field 'tvEmuTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice: the second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivTopAd = null;
    target.vLineOne = null;
    target.tvEmuHotTitle = null;
    target.lvEmuRecommend = null;
    target.viewSeparate = null;
    target.rvEmuHot = null;
    target.ivBottomAd = null;
    target.viewSeparateTwo = null;
    target.vLineTwo = null;
    target.tvHotGameTitle = null;
    target.vLineTips = null;
    target.tvEmuTips = null;

    this.target = null;
  }
}
