/*
 * Looks up the title bar, title text, inner RecyclerView and more icon of a HorViewHolder in its
 * row view and stores them in the holder. unbind reverses this once. ChoiceContentAdapter builds
 * this holder from item_choice_horizontal for types 1, 2 and any type without its own case.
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

public class ChoiceContentAdapter$HorViewHolder_ViewBinding<T extends ChoiceContentAdapter.HorViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public ChoiceContentAdapter$HorViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // A missing id or a view of the wrong class makes this lookup throw, so that layout must
      // provide all four views with these exact types.
      target.mLlChoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_choice_title, "field \'mLlChoiceTitle\'", RelativeLayout.class);
      target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
      target.mRvChioceContent = Utils.findRequiredViewAsType(source, R.id.rv_choice_content, "field \'mRvChioceContent\'", RecyclerView.class);
      target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field \'mTvHomeMore\'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      if(this.target != null) {
         T target = this.target;
         target.mLlChoiceTitle = null;
         target.mTvHomeTitle = null;
         target.mRvChioceContent = null;
         target.mTvHomeMore = null;
         // With target now null, a repeated unbind throws instead of silently nulling fields
         // again.
         this.target = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
