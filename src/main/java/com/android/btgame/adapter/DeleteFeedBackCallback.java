/*
 * Receives the outcome of the delete request. On success it reports the deleted position to the
 * adapter's listener and shows a toast; on failure it only shows a toast. The confirm dialog is
 * dismissed in both cases.
 */
package com.android.btgame.adapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;

class DeleteFeedBackCallback extends ApiCallback {

    final DeleteConfirmDialogListener outer;
    final SweetAlertDialog dialog;

    DeleteFeedBackCallback(DeleteConfirmDialogListener outer, SweetAlertDialog dialog) {
        this.outer = outer;
        this.dialog = dialog;
    }

    @Override public void onSuccess(Object obj) {
        // The result must be a String, or this cast throws.
        onDeleteSuccess((String) obj);
    }

    public void onDeleteSuccess(String result) {
        outer.holder.adapter.listener.onItemDeleted(outer.holder.position);
        ToastUtil.show(outer.holder.adapter.context, "删除成功");
        dialog.dismiss();
    }

    @Override
    public void onFailure(String exception) {
        ToastUtil.show(outer.holder.adapter.context, "删除失败");
        dialog.dismiss();
    }

}
