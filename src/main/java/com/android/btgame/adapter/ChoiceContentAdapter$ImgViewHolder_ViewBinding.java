/*
 * Stores the title bar, title text, custom banner and more icon of an ImgViewHolder when the
 * holder is built, and nulls them on the first unbind. ChoiceContentAdapter inflates
 * item_choice_custbanner for type 3 rows, so those four ids must exist there.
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

import com.android.btgame.view.HomeCustBanner;
import com.oem.zhyxt.R;

public class ChoiceContentAdapter$ImgViewHolder_ViewBinding<T extends ChoiceContentAdapter.ImgViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public ChoiceContentAdapter$ImgViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.mLlChoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_choice_title, "field \'mLlChoiceTitle\'", RelativeLayout.class);
      target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
      // The banner must be a HomeCustBanner or a subclass of it; any other class at
      // choicecustbanner makes the lookup throw.
      target.mCustBanner = Utils.findRequiredViewAsType(source, R.id.choicecustbanner, "field \'mCustBanner\'", HomeCustBanner.class);
      target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field \'mTvHomeMore\'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      if(this.target != null) {
         T target = this.target;
         target.mLlChoiceTitle = null;
         target.mTvHomeTitle = null;
         target.mCustBanner = null;
         target.mTvHomeMore = null;
         // Releasing target after the fields lets the null check above catch a second unbind call.
         this.target = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
