/*
 * Receives row events from the download adapter. Only long presses and finished deletes do
 * anything, and both lead back to refreshList.
 */
package com.android.btgame.fragment;

import android.view.View;

import com.android.btgame.adapter.RecycleViewDownloadAdapter;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.DialogUtil;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * The download list's row actions. A long press or a row's delete button asks to delete that one
 * download; once deleting is done the list is read again. The bottom bar itself handles
 * selecting, so a change of selection needs nothing here.
 */
class DownloadItemListener implements RecycleViewDownloadAdapter.ItemActionListener {
    final DownloadManegerFragment fragment;

    DownloadItemListener(DownloadManegerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged(boolean hasSelected) {
    }

    @Override
    public void onItemClick(View clickView, int position) {
    }

    @Override
    public void onItemLongClick(View clickView, int position) {
        // A position at or past the end of appList is ignored rather than read.
        if (position >= fragment.appList.size()) {
            return;
        }
        // The entry is captured now, so the dialog deletes the game that was pressed even if the
        // list changes before the user confirms.
        final AppInfo info = fragment.appList.get(position);
        DialogUtil.showConfirmDialog(fragment.hostActivity, "确定删除", String.format("确定删除%s吗？", info.getName()),
                new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog dialog) {
                        dialog.dismiss();
                        // Deleting goes through the adapter's selection: any earlier selection is
                        // cleared, this one game is marked and added, and deleteSelected removes
                        // exactly it.
                        fragment.adapter.clearSelection();
                        info.isSelected = true;
                        fragment.adapter.getSelectedApps().add(info);
                        fragment.adapter.deleteSelected();
                    }
                });
    }

    @Override
    public void onSelectAllChanged(boolean isAllSelect) {
    }

    @Override
    public void onDeleteFinished(boolean isEmpty) {
        // The adapter reports completion here; the list is read again whether or not anything
        // remains.
        fragment.refreshList();
    }
}
