/*
 * Binds the four views of SubjectContentActivity.ViewHolder from a root view by id and clears them
 * on unbind. Each lookup is required, so a missing or wrongly typed view fails at bind time, and
 * the quoted field name appears in the error.
 */
package com.android.btgame.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class SubjectContentActivity$ViewHolder_ViewBinding<T extends SubjectContentActivity.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SubjectContentActivity$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The string argument is used only to name the field in the failure message.
    target.ivSubjectAdvert = Utils.findRequiredViewAsType(source, R.id.iv_subject_advert, "field 'ivSubjectAdvert'", ImageView.class);
    target.subBreifSummary = Utils.findRequiredViewAsType(source, R.id.summary_soft, "field 'subBreifSummary'", TextView.class);
    target.shortSummary = Utils.findRequiredViewAsType(source, R.id.soft_summary_short, "field 'shortSummary'", TextView.class);
    target.openCloseTv = Utils.findRequiredViewAsType(source, R.id.iv_open_close, "field 'openCloseTv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields drops the holder's references to the views.
    target.ivSubjectAdvert = null;
    target.subBreifSummary = null;
    target.shortSummary = null;
    target.openCloseTv = null;

    this.target = null;
  }
}
