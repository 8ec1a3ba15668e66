/*
 * Fills the four view fields of a BannerViewHolder from its row view and clears them again on
 * unbind. The constructor stores the holder first, then looks up each view. unbind nulls every
 * field and then drops the holder reference, so it works once per binding and a second call
 * throws.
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

import com.android.btgame.view.HomeSpecialBanner;
import com.oem.zhyxt.R;

public class ChoiceContentAdapter$BannerViewHolder_ViewBinding<T extends ChoiceContentAdapter.BannerViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public ChoiceContentAdapter$BannerViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // Each required lookup throws when source lacks the id or the view has another type. The
      // item_choice_special layout that ChoiceContentAdapter inflates for type 4 must therefore
      // contain all four ids.
      target.mLlChoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_choice_title, "field \'mLlChoiceTitle\'", RelativeLayout.class);
      target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
      target.homeSpecialBanner = Utils.findRequiredViewAsType(source, R.id.choicespecial, "field \'homeSpecialBanner\'", HomeSpecialBanner.class);
      target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field \'mTvHomeMore\'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      if(this.target != null) {
         T target = this.target;
         target.mLlChoiceTitle = null;
         target.mTvHomeTitle = null;
         target.homeSpecialBanner = null;
         target.mTvHomeMore = null;
         // Clearing target last is what sends any later unbind call into the exception branch.
         this.target = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
