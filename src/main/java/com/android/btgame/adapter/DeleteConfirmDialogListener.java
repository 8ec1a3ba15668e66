/*
 * Runs when the user confirms the delete dialog. It asks ApiClient to delete the feedback at the
 * holder's position for the current user, and passes the dialog to DeleteFeedBackCallback so that
 * callback can close it.
 */
package com.android.btgame.adapter;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.net.ApiClient;

class DeleteConfirmDialogListener implements SweetAlertDialog.OnSweetClickListener {

    final FeedBackDeleteConfirmListener holder;

    DeleteConfirmDialogListener(FeedBackDeleteConfirmListener holder) {
        this.holder = holder;
    }

    @Override public void onClick(final SweetAlertDialog dialog) {
        ApiClient.getInstance(holder.adapter.context).deleteFeedBack(new DeleteFeedBackCallback(this, dialog),
                UserPrefs.getUserId(holder.adapter.context),
                holder.adapter.data.get(holder.position).getId());
    }

}
