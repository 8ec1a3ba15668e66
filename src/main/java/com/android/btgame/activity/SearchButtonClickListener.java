/*
 * Search button handler that hides the no-data view and shows the progress bar before startSearch
 * runs, so each search begins from a loading state.
 */
package com.android.btgame.activity;

import android.view.View;

class SearchButtonClickListener implements View.OnClickListener {
    private final SearchActivity activity;

    SearchButtonClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.noDataView.setVisibility(View.GONE);
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.startSearch();
    }
}
