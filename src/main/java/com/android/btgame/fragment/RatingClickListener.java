/*
 * Listener on the comment tab's rating bar; every change of the rating starts a new
 * GameCommentActivity.
 */
package com.android.btgame.fragment;

import android.content.Intent;

import com.android.btgame.activity.GameCommentActivity;
import com.android.btgame.view.SimpleRatingBar;

/**
 * A tap on the stars of the comment tab opens the comment screen with that many stars chosen.
 */
class RatingClickListener implements SimpleRatingBar.RatingChangeListener {
    final SoftCommentFragment fragment;

    RatingClickListener(SoftCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRatingChanged(int rating) {
        Intent intent = new Intent(fragment.getActivity(), GameCommentActivity.class);
        // The chosen rating travels as "num" and the fragment's appId as "appid".
        intent.putExtra("num", rating);
        intent.putExtra("appid", fragment.appId);
        fragment.startActivity(intent);
    }
}
