/*
 * Watches the search input and passes the text to SearchActivity twice per edit: once with the old
 * text before the change and once with the new text after it. Clearing the box resets the title
 * and brings the recommendations back.
 */
package com.android.btgame.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String str = editable.toString();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        activity.onSearchTextChanged(charSequence);
    }

    @Override
    public void onTextChanged(CharSequence str, int start, int before, int count) {
        if (str.toString().trim().equals("")) {
            // Only a truly empty box resets; whitespace-only text such as " " passes the trim
            // check but not this one.
            if (str.length() == 0) {
                activity.resetTitle();
                activity.showRecomView();
            }
        }
        activity.onSearchTextChanged(str);
    }
}
