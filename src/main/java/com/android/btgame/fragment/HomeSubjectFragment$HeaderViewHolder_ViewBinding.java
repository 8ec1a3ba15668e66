/*
 * Generated ButterKnife binding for HomeSubjectFragment.HeaderViewHolder that finds the
 * recommended-subject RecyclerView and its container in a view and later clears them. The holder
 * is a plain object, so it is bound against the fragment's rootView rather than a view of its own.
 */
package com.android.btgame.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class HomeSubjectFragment$HeaderViewHolder_ViewBinding<T extends HomeSubjectFragment.HeaderViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeSubjectFragment$HeaderViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Throws if rv_subject_list or rl_subject_top is missing from source or has the wrong type, so
    // the layout passed in must contain both ids.
    target.rvSubjectList = Utils.findRequiredViewAsType(source, R.id.rv_subject_list, "field 'rvSubjectList'", RecyclerView.class);
    target.rlSubjectTop = Utils.findRequiredViewAsType(source, R.id.rl_subject_top, "field 'rlSubjectTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // After this, a second unbind throws IllegalStateException rather than clearing twice.
    this.target = null;

    target.rvSubjectList = null;
    target.rlSubjectTop = null;
  }
}
