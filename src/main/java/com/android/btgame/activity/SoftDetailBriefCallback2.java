package com.android.btgame.activity;

import android.text.TextUtils;

import com.android.btgame.model.AppBrief;
import com.android.btgame.net.ApiCallback;

/**
 * The game's detail reply: a brief with a non-zero status and the game in its list builds the
 * tabs and shows the page; anything else shows the failure state, whose text retries.
 */
class SoftDetailBriefCallback2 extends ApiCallback<AppBrief> {
    final SoftDetailActivity activity;

    SoftDetailBriefCallback2(SoftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(AppBrief brief) {
        if (brief != null && brief.status != 0 && !TextUtils.isEmpty(brief.list)) {
            activity.brief = brief;
            activity.setupFragments(brief);
            activity.updateViewState(16);
        } else {
            activity.updateViewState(19);
        }
    }

    @Override
    public void onFailure(String message) {
        activity.updateViewState(19);
    }
}
