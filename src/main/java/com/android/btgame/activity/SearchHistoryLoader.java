/*
 * Loads saved search history from UserPrefs as a JSON list of strings and adds it to
 * SearchActivity's history. It then posts a SearchHistoryPostRunnable to the main handler so the
 * view updates on the UI thread.
 */
package com.android.btgame.activity;

import android.text.TextUtils;

import com.android.btgame.app.App;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;

import java.util.List;

class SearchHistoryLoader implements Runnable {
    final SearchActivity activity;

    SearchHistoryLoader(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String json = UserPrefs.getSearchHistory(activity.getApplicationContext());
        // An empty or missing history string leaves the list and the views untouched.
        if (!TextUtils.isEmpty(json)) {
            List stringList;
            stringList = JsonUtil.parseList(json, String.class);
            activity.searchHistory.addAll(stringList);
            App.getMainHandler().post(new SearchHistoryPostRunnable(this, stringList));
        }
    }
}
