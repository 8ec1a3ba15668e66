/*
 * Generated ButterKnife binding that resolves the list, spinner, empty view and loading frame of
 * HomeSubjectFragment from its root view and clears them on unbind. The constructor does all the
 * lookups, so the fragment's fields are usable as soon as ButterKnife.bind returns.
 */
package com.android.btgame.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

public class HomeSubjectFragment_ViewBinding<T extends HomeSubjectFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeSubjectFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from source or has a different view type, so
    // fragment_home_classify must provide all five.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_home_classify, "field 'mRecyclerView'", XRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataTv'", TextView.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNoData'", LinearLayout.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Only the first unbind clears the fields; any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.noDataTv = null;
    target.mLlNoData = null;
    target.loadView = null;
  }
}
