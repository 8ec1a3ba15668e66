/*
 * Fills the five view fields of a NewHorViewHolder for type 8 rows and releases them on unbind.
 * Besides the shared title bar, title text and more icon, it binds the horizontal list at
 * chiose_item_hor and the LinearLayout at chiose_item_new_horr. It is the only binding here with
 * five views, and unbind may be called once.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class ChoiceContentAdapter$NewHorViewHolder_ViewBinding<T extends ChoiceContentAdapter.NewHorViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public ChoiceContentAdapter$NewHorViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.mLlChoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_choice_title, "field \'mLlChoiceTitle\'", RelativeLayout.class);
      target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
      // The inner list id differs from the rv_choice_content used by HorViewHolder, so each layout
      // must carry its own id for the lookup to succeed.
      target.mRvChioceContent = Utils.findRequiredViewAsType(source, R.id.chiose_item_hor, "field \'mRvChioceContent\'", RecyclerView.class);
      target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field \'mTvHomeMore\'", ImageView.class);
      // This LinearLayout is bound as mLlBg. A missing id or another view class makes the
      // constructor throw.
      target.mLlBg = Utils.findRequiredViewAsType(source, R.id.chiose_item_new_horr, "field \'mLlBg\'", LinearLayout.class);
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
         target.mLlBg = null;
         // Clearing target after the five fields makes a second unbind throw.
         this.target = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
