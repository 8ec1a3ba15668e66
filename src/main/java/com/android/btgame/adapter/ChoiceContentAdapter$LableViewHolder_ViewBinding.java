/*
 * Binds the title bar, title text, more control and label grid of a LableViewHolder from a type 6
 * row and clears them on unbind. Here icon_more is looked up as a TextView, while the other row
 * holders require an ImageView at that id. unbind may run only once.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class ChoiceContentAdapter$LableViewHolder_ViewBinding<T extends ChoiceContentAdapter.LableViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public ChoiceContentAdapter$LableViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.mLlChoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_choice_title, "field \'mLlChoiceTitle\'", RelativeLayout.class);
      target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
      // The lookup throws if icon_more in item_choice_lable is not a TextView, even though other
      // item layouts use an image there.
      target.mTvMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field \'mTvMore\'", TextView.class);
      target.mRvLable = Utils.findRequiredViewAsType(source, R.id.rv_choice_item_label, "field \'mRvLable\'", RecyclerView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      if(this.target != null) {
         T target = this.target;
         target.mLlChoiceTitle = null;
         target.mTvHomeTitle = null;
         target.mTvMore = null;
         target.mRvLable = null;
         // Nulling target last makes any repeat unbind throw.
         this.target = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
