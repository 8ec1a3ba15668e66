/*
 * Tapping a hot-search keyword fills the search box with it, clears resetFlag and submits the
 * search, through the SearchActivity held by the owning SearchRecomCallback.
 */
package com.android.btgame.activity;

import android.text.TextUtils;

import com.android.btgame.adapter.TingWanHotSearchAdapter;

class HotSearchItemListener implements TingWanHotSearchAdapter.OnItemClickListener {
    private final SearchRecomCallback callback;

    HotSearchItemListener(SearchRecomCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(String keyword) {
        // Empty or null keywords are ignored, so no blank search is sent.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        callback.activity.keyword = keyword;
        callback.activity.searchInput.setText(callback.activity.keyword);
        callback.activity.resetFlag = false;
        callback.activity.submitSearch(callback.activity.keyword);
    }
}
