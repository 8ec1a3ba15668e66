/*
 * Click listener that forwards its row position to the adapter's listener through onItemClick.
 * With no listener set, the tap does nothing.
 */
package com.android.btgame.adapter;

import android.view.View;

class SearchRecomItemClickListener implements View.OnClickListener {
    final SearchRecomAdapter adapter;
    final int position;

    SearchRecomItemClickListener(SearchRecomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (null != adapter.listener) {
            adapter.listener.onItemClick(position);
        }
    }
}
