/*
 * Binds the title bar, title text, horizontal image list and more icon of a NewImgViewHolder, the
 * holder for type 9 rows, and nulls them on unbind. The row comes from item_choice_new_img, which
 * must hold every id used here. Only the first unbind succeeds.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class ChoiceContentAdapter$NewImgViewHolder_ViewBinding<T extends ChoiceContentAdapter.NewImgViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public ChoiceContentAdapter$NewImgViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.mLlChoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_choice_title, "field \'mLlChoiceTitle\'", RelativeLayout.class);
      target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
      // ChoiceContentAdapter.bindNewImgList later sets a layout manager, an adapter and spacing on
      // this RecyclerView.
      target.mRvNewImg = Utils.findRequiredViewAsType(source, R.id.choice_item_new_img, "field \'mRvNewImg\'", RecyclerView.class);
      target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field \'mTvHomeMore\'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      if(this.target != null) {
         T target = this.target;
         target.mLlChoiceTitle = null;
         target.mTvHomeTitle = null;
         target.mRvNewImg = null;
         target.mTvHomeMore = null;
         // Dropping target last is what makes the null check reject a second unbind.
         this.target = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
