/*
 * Watches the feedback title. It remembers the last non-empty text, turns suggestions back on when
 * characters are deleted, and searches game names whenever the text is non-empty.
 */
package com.android.btgame.activity;

import android.text.Editable;
import android.text.TextWatcher;

class FeedBackTextWatcher implements TextWatcher {
    final FeedBackActivity activity;
    FeedBackTextWatcher(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int before, int count) {
        // Empty text is not saved, so clearing the field keeps the earlier value.
        if (s.toString().length() != 0)
            activity.previousText = s.toString();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //文本改变事件
        if (activity.previousText != null) {
            // For example, a change from "abc" to "ab" turns suggestions back on, while "ab" to
            // "abc" does not.
            if (activity.previousText.length() > s.toString().length()) {
                activity.suggestEnabled = true;
            }
        }

        if (s != null && s.toString().length() > 0) {
            activity.searchTitles(s.toString());
        }
    }
}
