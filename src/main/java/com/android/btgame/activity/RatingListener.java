/*
 * Copies each rating change from SimpleRatingBar into GameCommentActivity.score, which
 * CommentClickListener checks and doubles when submitting.
 */
package com.android.btgame.activity;

import com.android.btgame.view.SimpleRatingBar;

class RatingListener implements SimpleRatingBar.RatingChangeListener {

    final GameCommentActivity activity;
    RatingListener(GameCommentActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onRatingChanged(int ratingCount) {
        activity.score=ratingCount;
    }

}
