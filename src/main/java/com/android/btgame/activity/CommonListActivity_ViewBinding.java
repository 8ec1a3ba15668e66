/*
 * Binds CommonListActivity's rvGame from the source view through findRequiredViewAsType, which
 * fails if R.id.rv_game is absent. unbind clears the field and the target, and a second unbind
 * throws IllegalStateException.
 */
package com.android.btgame.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

public class CommonListActivity_ViewBinding<T extends CommonListActivity> implements Unbinder {
  protected T target;

  @UiThread
  public CommonListActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.rvGame = Utils.findRequiredViewAsType(source, R.id.rv_game, "field 'rvGame'", XRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvGame = null;

    this.target = null;
  }
}
