/*
 * Looks up the name TextView and item LinearLayout of a GameRecAdapter.ViewHolder by id when
 * constructed, and clears them on unbind. findRequiredViewAsType throws when an id is absent or
 * the view has another type.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class GameRecAdapter$ViewHolder_ViewBinding<T extends GameRecAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public GameRecAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.tvItemAppName = Utils.findRequiredViewAsType(source, R.id.tv_item_app_name, "field 'tvItemAppName'", TextView.class);
    target.softItemLayout = Utils.findRequiredViewAsType(source, R.id.soft_item_layout, "field 'softItemLayout'", LinearLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // unbind works only once. target is nulled at the end, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvItemAppName = null;
    target.softItemLayout = null;

    this.target = null;
  }
}
