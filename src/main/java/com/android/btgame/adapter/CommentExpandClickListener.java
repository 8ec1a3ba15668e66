/*
 * Click listener that switches one comment row between a two-line preview and the full text. It
 * keeps the holder's expanded flag and the arrow icon in step with the line limit.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.app.App;
import com.oem.zhyxt.R;

class CommentExpandClickListener implements View.OnClickListener {
    final CommentAdapter adapter;
    final CommentAdapter.ViewHolder holder;

    CommentExpandClickListener(CommentAdapter adapter, CommentAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // The flag lives on the ViewHolder, so the state belongs to the row view and stays set
        // until this listener flips it again.
        if (holder.expanded) {
            holder.content.setMaxLines(2);
            holder.openCloseIcon
                    .setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.arrow_open));
            holder.expanded = false;
        } else {
            // A cap of 10000 lines lets the whole comment show in practice.
            holder.content.setMaxLines(10000);
            holder.openCloseIcon
                    .setImageDrawable(App.getContext().getResources().getDrawable(R.drawable.arrow_close));
            holder.expanded = true;
        }

    }
}
