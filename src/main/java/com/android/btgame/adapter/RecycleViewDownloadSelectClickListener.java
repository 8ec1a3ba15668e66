/*
 * Click listener that toggles one app's selection. It flips info.isSelected, keeps selectedApps in
 * step with that flag and redraws the list.
 */
package com.android.btgame.adapter;

import android.view.View;

import com.android.btgame.dao.AppInfo;

class RecycleViewDownloadSelectClickListener implements View.OnClickListener {
    final RecycleViewDownloadAdapter adapter;
    final AppInfo info;

    RecycleViewDownloadSelectClickListener(RecycleViewDownloadAdapter adapter, AppInfo info) {
        this.adapter = adapter;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        adapter.itemManager.closeAllItems();
        info.isSelected = !info.isSelected;
        if (info.isSelected) {
            // The contains checks stop duplicates from entering selectedApps and skip removal when
            // the app is already absent.
            if (!adapter.selectedApps.contains(info))
                adapter.selectedApps.add(info);
        } else {
            if (adapter.selectedApps.contains(info))
                adapter.selectedApps.remove(info);
        }
        if (adapter.listener != null) {
            // With one app selected, deselecting it drops the size to 0 and passes false.
            adapter.listener.onSelectionChanged(adapter.selectedApps.size() > 0);
        }
        adapter.notifyDataSetChanged();
    }
}
