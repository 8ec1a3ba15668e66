/*
 * Main-thread step that sets the loading dialog's text to the delete count. For example, index 2
 * of total 5 shows 删除中(2/5).
 */
package com.android.btgame.adapter;

class DeleteProgressRunnable implements Runnable {
    final DeleteAppsRunnable outer;
    final int index;
    final int total;

    DeleteProgressRunnable(DeleteAppsRunnable outer, int index, int total) {
        this.outer = outer;
        this.index = index;
        this.total = total;
    }

    @Override
    public void run() {
        outer.adapter.loadingDialog.setMessage("删除中(" + index + "/" + total + ")");
    }
}
