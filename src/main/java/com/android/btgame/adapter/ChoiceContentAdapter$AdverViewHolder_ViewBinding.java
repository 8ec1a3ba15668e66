/*
 * Connects an AdverViewHolder's single image field to its view when the holder is built, and nulls
 * that field on unbind, which may run only once.
 */
package com.android.btgame.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.oem.zhyxt.R;

public class ChoiceContentAdapter$AdverViewHolder_ViewBinding<T extends ChoiceContentAdapter.AdverViewHolder> implements Unbinder {
   protected T target;

   @UiThread
   public ChoiceContentAdapter$AdverViewHolder_ViewBinding(T target, View source) {
      this.target = target;
      // The lookup throws if source has no view with this id or the view is not an ImageView, and
      // it names the field in the message.
      target.mIvAdver = Utils.findRequiredViewAsType(source, R.id.iv_choice_item_adver, "field \'mIvAdver\'", ImageView.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      if(this.target != null) {
         T target = this.target;
         target.mIvAdver = null;
         this.target = null;
      } else {
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
