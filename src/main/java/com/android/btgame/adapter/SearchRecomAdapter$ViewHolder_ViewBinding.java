/*
 * Binds the view holder's record-name text and delete icon from the row view by id, and clears
 * both references again on unbind. A binding can be unbound only once.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class SearchRecomAdapter$ViewHolder_ViewBinding<T extends SearchRecomAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public SearchRecomAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is another type, and names
    // the field in the message.
    target.tvRecordName = Utils.findRequiredViewAsType(source, R.id.tv_record_name, "field 'tvRecordName'", TextView.class);
    target.delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'delete'", ImageView.class);
  }

  @Override
  @CallSuper public void unbind() {
    T target = this.target;
    // A null target marks a binding that has already been cleared, which is why this.target is
    // nulled last.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvRecordName = null;
    target.delete = null;

    this.target = null;
  }
}
