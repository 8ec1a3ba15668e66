/*
 * Binds the three views of one subject row into the holder's fields and clears them again on
 * unbind. The constructor looks up each view by id and expected type and fails if one is absent or
 * of another type; unbind nulls those fields and the stored target.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class TingwanHomeSubjectAdapter$ViewHolder_ViewBinding<T extends TingwanHomeSubjectAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public TingwanHomeSubjectAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.subjectTitle = Utils.findRequiredViewAsType(source, R.id.tv_subject_title, "field 'subjectTitle'", TextView.class);
    target.ivSubjectAdvert = Utils.findRequiredViewAsType(source, R.id.iv_subject_advert, "field 'ivSubjectAdvert'", ImageView.class);
    target.ll_subject_item_root = Utils.findRequiredViewAsType(source, R.id.ll_subject_item_root, "field 'll_subject_item_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.subjectTitle = null;
    target.ivSubjectAdvert = null;
    target.ll_subject_item_root = null;

    this.target = null;
  }
}
