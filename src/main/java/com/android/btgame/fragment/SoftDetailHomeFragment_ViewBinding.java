/*
 * Fills and clears SoftDetailHomeFragment's @BindView fields through ButterKnife's Unbinder
 * contract. The constructor looks up each id in the source view and assigns the result to the
 * target's field. unbind nulls the same six fields and drops the target reference.
 */
package com.android.btgame.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class SoftDetailHomeFragment_ViewBinding<T extends SoftDetailHomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SoftDetailHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error.
    target.vLineOne = Utils.findRequiredView(source, R.id.v_line_one, "field 'vLineOne'");
    target.vLineTwo = Utils.findRequiredView(source, R.id.v_line_two, "field 'vLineTwo'");
    target.llPeopleFavorite = Utils.findRequiredViewAsType(source, R.id.ll_people_favorite, "field 'llPeopleFavorite'", LinearLayout.class);
    target.llSameFirmGame = Utils.findRequiredViewAsType(source, R.id.ll_same_firm_game, "field 'llSameFirmGame'", LinearLayout.class);
    // The typed lookup also checks that the found view is an ImageView.
    target.mIvDetailOne = Utils.findRequiredViewAsType(source, R.id.iv_detail_one, "field 'mIvDetailOne'", ImageView.class);
    target.mIvDetailTwo = Utils.findRequiredViewAsType(source, R.id.iv_detail_two, "field 'mIvDetailTwo'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Because target is cleared at the end of unbind, a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vLineOne = null;
    target.vLineTwo = null;
    target.llPeopleFavorite = null;
    target.llSameFirmGame = null;
    target.mIvDetailOne = null;
    target.mIvDetailTwo = null;

    // Dropping the reference marks these bindings as cleared for the check above.
    this.target = null;
  }
}
