/*
 * Fills the view fields of a TingWanMyGameAdapter.ViewHolder from its row layout, and clears them
 * again. The constructor looks up each view by id in the given source view and stores it on the
 * target. unbind sets the same eleven fields and the held target back to null. The two run in that
 * order and once each, because a second unbind throws.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.FlowTagView;
import com.android.btgame.view.ItemProgress;
import com.android.btgame.view.swipe.SwipeLayout;
import com.oem.zhyxt.R;

public class TingWanMyGameAdapter$ViewHolder_ViewBinding<T extends TingWanMyGameAdapter.ViewHolder> implements Unbinder {
  /**
   * The holder whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind call is detected.
   */
  protected T target;

  @UiThread
  public TingWanMyGameAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is not found in source or the view is not of
    // the given class, and the quoted text names the field in that error. So the row layout must
    // contain every id used below.
    target.ivSoftLogo = Utils.findRequiredViewAsType(source, R.id.iv_soft_logo, "field 'ivSoftLogo'", ImageView.class);
    target.tvItemAppName = Utils.findRequiredViewAsType(source, R.id.tv_item_app_name, "field 'tvItemAppName'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
    target.tagView = Utils.findRequiredViewAsType(source, R.id.tagView, "field 'tagView'", TextView.class);
    target.tvItemAppIntro = Utils.findRequiredViewAsType(source, R.id.tv_item_app_intro, "field 'tvItemAppIntro'", TextView.class);
    target.tv_rank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tv_rank'", TextView.class);
    target.homeMoreIpBar = Utils.findRequiredViewAsType(source, R.id.home_more_ip_bar, "field 'homeMoreIpBar'", ItemProgress.class);
    target.softItemLayout = Utils.findRequiredViewAsType(source, R.id.soft_item_layout, "field 'softItemLayout'", LinearLayout.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeLayout.class);
    target.ftv = Utils.findRequiredViewAsType(source, R.id.sepView, "field 'ftv'", FlowTagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at the end while the holder's fields can still
    // be reached.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivSoftLogo = null;
    target.tvItemAppName = null;
    target.tvVersionName = null;
    target.tvDelete = null;
    target.tagView = null;
    target.tvItemAppIntro = null;
    target.tv_rank = null;
    target.homeMoreIpBar = null;
    target.softItemLayout = null;
    target.swipe = null;
    target.ftv = null;

    this.target = null;
  }
}
