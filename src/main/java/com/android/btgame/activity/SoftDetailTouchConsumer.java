/*
 * Returning true for every event marks each touch as handled, so the touch does not pass on to the
 * parent views.
 */
package com.android.btgame.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Takes the touches of the header's non-clickable parts, so they do not drag the header.
 */
class SoftDetailTouchConsumer implements View.OnTouchListener {
    final SoftDetailActivity activity;

    SoftDetailTouchConsumer(SoftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
