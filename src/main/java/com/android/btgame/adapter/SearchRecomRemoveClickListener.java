/*
 * Click listener that removes the item at its stored position from the adapter's items and
 * refreshes the whole list. The position is fixed when the listener is built.
 */
package com.android.btgame.adapter;

import android.view.View;

class SearchRecomRemoveClickListener implements View.OnClickListener {
    final SearchRecomAdapter adapter;
    final int position;

    SearchRecomRemoveClickListener(SearchRecomAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
    }
}
