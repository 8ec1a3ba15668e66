/*
 * Binds the hot-search holder's single title TextView from the row view by id, and clears it again
 * on unbind. Calling unbind a second time throws IllegalStateException.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class TingWanHotSearchAdapter$ViewHolder_ViewBinding<T extends TingWanHotSearchAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TingWanHotSearchAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or is not a TextView.
    target.tvHotSearchName = Utils.findRequiredViewAsType(source, R.id.search_title_name, "field 'tvHotSearchName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvHotSearchName = null;

    this.target = null;
  }
}
