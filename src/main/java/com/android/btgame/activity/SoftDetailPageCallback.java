/*
 * Turns the detail request's result into SoftDetailActivity's view state and its brief field.
 * brief is stored before the state changes, and setupFragments later gets the same brief from the
 * layout callback.
 */
package com.android.btgame.activity;

import android.text.TextUtils;
import android.view.ViewTreeObserver;

import com.android.btgame.model.AppBrief;
import com.android.btgame.net.ApiCallback;

/**
 * The game's detail reply: a brief with a non-zero status and the game in its list shows the page
 * and builds its tabs; anything else shows the failure state, whose text retries. The tabs are
 * built once the shown pager is laid out: the pager then adds them at once, so the detail home tab
 * is registered before setupFragments asks for the data of its grids.
 */
class SoftDetailPageCallback extends ApiCallback<AppBrief> {
    final SoftDetailActivity activity;

    SoftDetailPageCallback(SoftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(final AppBrief brief) {
        // A null brief, a status of 0 or an empty list counts as a failure, just as onFailure
        // does.
        if (brief == null || brief.status == 0 || TextUtils.isEmpty(brief.list)) {
            activity.updateViewState(19);
            return;
        }
        activity.brief = brief;
        activity.updateViewState(16);
        activity.viewPager.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first, so later layouts do not build the tabs again.
                activity.viewPager.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                activity.setupFragments(brief);
            }
        });
    }

    @Override
    public void onFailure(String message) {
        activity.updateViewState(19);
    }
}
