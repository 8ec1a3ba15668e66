/*
 * Fills HomeFragment's nine view fields from the root view by id, and its color and two dimension
 * fields from resources; unbind then clears the view fields. The constructor fails with an
 * exception naming the field when a required view is missing or has another type. unbind can run
 * only once, because a second call finds target null and throws.
 */
package com.android.btgame.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.TextBannerView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mRvHomeContent = Utils.findRequiredViewAsType(source, R.id.rv_home_content, "field 'mRvHomeContent'", XRecyclerView.class);
    target.mRlSoftTitle = Utils.findRequiredViewAsType(source, R.id.rl_home_title, "field 'mRlSoftTitle'", RelativeLayout.class);
    target.textBannerView = Utils.findRequiredViewAsType(source, R.id.home_textbannerview, "field 'textBannerView'", TextBannerView.class);
    target.mIvHomeDown = Utils.findRequiredViewAsType(source, R.id.iv_home_down, "field 'mIvHomeDown'", ImageView.class);
    target.v_point = Utils.findRequiredViewAsType(source, R.id.v_point, "field 'v_point'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.no_data, "field 'noDataTv'", TextView.class);
    target.loadView = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loadView'", FrameLayout.class);
    target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_nodata, "field 'mLlNoData'", LinearLayout.class);

    // The color and dimensions are read through the root view's context, so the color resolves
    // against the theme in use, and the dimensions are converted to whole pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.main_color_style = Utils.getColor(res, theme, R.color.main_color_style);
    target.limitHeight = res.getDimensionPixelSize(R.dimen.limitHeight);
    target.searchTitleHeight = res.getDimensionPixelSize(R.dimen.search_title_height);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the view fields are cleared; the color and dimension values remain on the fragment.
    target.mRvHomeContent = null;
    target.mRlSoftTitle = null;
    target.textBannerView = null;
    target.mIvHomeDown = null;
    target.v_point = null;
    target.mProgressBar = null;
    target.noDataTv = null;
    target.loadView = null;
    target.mLlNoData = null;

    // Dropping target lets the fragment be collected and marks these bindings as cleared.
    this.target = null;
  }
}
