/*
 * Looks up the title bar, title text, video banner and more icon of a VideoViewHolder in a type 7
 * row and assigns them to the holder. unbind nulls all four and then the holder reference. The
 * item_choice_video_banner layout must provide a HomeVideoBanner at choicevideobanner, or
 * construction throws.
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

import com.android.btgame.view.HomeVideoBanner;
import com.oem.zhyxt.R;

public class ChoiceContentAdapter$VideoViewHolder_ViewBinding<T extends ChoiceContentAdapter.VideoViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public ChoiceContentAdapter$VideoViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.mLlChoiceTitle = Utils.findRequiredViewAsType(source, R.id.ll_choice_title, "field \'mLlChoiceTitle\'", RelativeLayout.class);
      target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_choice_title, "field \'mTvHomeTitle\'", TextView.class);
      // The required lookup throws if choicevideobanner is absent or holds a view that is not a
      // HomeVideoBanner.
      target.mVideoBanner = Utils.findRequiredViewAsType(source, R.id.choicevideobanner, "field \'mVideoBanner\'", HomeVideoBanner.class);
      target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field \'mTvHomeMore\'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      if(this.target != null) {
         T target = this.target;
         target.mLlChoiceTitle = null;
         target.mTvHomeTitle = null;
         target.mVideoBanner = null;
         target.mTvHomeMore = null;
         // Because target is cleared last, any further unbind call takes the exception branch.
         this.target = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
