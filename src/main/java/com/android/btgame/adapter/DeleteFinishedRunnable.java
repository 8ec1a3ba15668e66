/*
 * Main-thread step after a batch delete. It hides the loading dialog, empties the selection and
 * tells the listener whether the app list is now empty.
 */
package com.android.btgame.adapter;

class DeleteFinishedRunnable implements Runnable {
    final DeleteAppsRunnable outer;

    DeleteFinishedRunnable(DeleteAppsRunnable outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        outer.adapter.loadingDialog.dismiss();
        outer.adapter.selectedApps.clear();
        if (outer.adapter.listener != null) {
            outer.adapter.listener.onDeleteFinished(outer.adapter.apps.size() <= 0);
        }
    }
}
