/*
 * Handles a tap on a feedback item's delete control by opening a confirmation dialog. Confirming
 * it continues in DeleteConfirmDialogListener, which receives this adapter and position.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.util.DialogUtil;

class FeedBackDeleteConfirmListener implements View.OnClickListener {

    final FeedBackTitleAdapter adapter;
    final int position;

    FeedBackDeleteConfirmListener(FeedBackTitleAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override public void onClick(View v) {
        DialogUtil.showConfirmDialog(adapter.context, "确定删除", String.format("确定删除%s吗？", "这条反馈"), new DeleteConfirmDialogListener(this));
    }

}
