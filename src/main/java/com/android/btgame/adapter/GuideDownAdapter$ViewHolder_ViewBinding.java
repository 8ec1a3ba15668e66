/*
 * Fills the six views of a GuideDownAdapter.ViewHolder by id when constructed and clears them on
 * unbind. The icon, name, tips, tags, check box and summary are looked up in source.
 * findRequiredViewAsType throws when an id is absent or the view has another type, and the quoted
 * field name appears in the error message. The summary field is bound from id bottom_center.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.FlowTagView;
import com.android.btgame.view.FlowTipView;
import com.oem.zhyxt.R;

public class GuideDownAdapter$ViewHolder_ViewBinding<T extends GuideDownAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GuideDownAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.guide_down_icon, "field 'mIvIcon'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_guide_down_name, "field 'mTvName'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.item_guide_down_tip, "field 'tip'", FlowTipView.class);
    target.tag = Utils.findRequiredViewAsType(source, R.id.item_guide_down_tag, "field 'tag'", FlowTagView.class);
    target.mCbDown = Utils.findRequiredViewAsType(source, R.id.item_guide_down_check, "field 'mCbDown'", CheckBox.class);
    target.mTvSummary = Utils.findRequiredViewAsType(source, R.id.bottom_center, "field 'mTvSummary'", TextView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mIvIcon = null;
    target.mTvName = null;
    target.tip = null;
    target.tag = null;
    target.mCbDown = null;
    target.mTvSummary = null;

    this.target = null;
  }
}
