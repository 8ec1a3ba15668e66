/*
 * Tapping a search-history row fills the input with that saved keyword and runs it as a search
 * again.
 */
package com.android.btgame.activity;

import com.android.btgame.adapter.SearchRecomAdapter;

class RecomItemListener implements SearchRecomAdapter.OnItemClickListener {
    final SearchActivity activity;

    RecomItemListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // A position at or past the history size is ignored; for example, position 3 with 3
        // entries returns without searching.
        if (activity.searchHistory.size() <= position) {
            return;
        }
        activity.keyword = (activity.searchHistory.get(position));
        activity.searchInput.setText(activity.keyword);
        activity.resetFlag = false;
        activity.submitSearch(activity.keyword);
    }
}
