/*
 * Handles the reply to a feedback-status request for the main screen. It reads the integer
 * "status" field and shows the feedback indicator view when the status is non-zero, or hides it
 * when the status is zero. It then posts a FeedbackEvent with the same has-new flag on the event
 * bus.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.net.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.event.bus.core.BusHelper;
import app.bus.event.model.FeedbackEvent;

class FeedBackStatusCallback extends ApiCallback<String> {
    final MainActivity activity;

    FeedBackStatusCallback(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Request failures are ignored, so the indicator keeps whatever visibility it had.
     */
    @Override
    public void onError(String errorMessage) {

    }

    @Override
    public void onSuccess(String data) {
        handleStatus(data);

    }
    public void handleStatus(String json) {
        if (json != null) {
            try {
                FeedbackEvent msgEvent = new FeedbackEvent();
                // A missing or non-integer "status" throws JSONException, which skips both the
                // view change and the event.
                JSONObject jsonObject = new JSONObject(json);
                int status = jsonObject.getInt("status");
                if (status == 0) {
                    msgEvent.setHasNew(false);
                    activity.mViewFeedBack.setVisibility(View.GONE);
                } else {
                    msgEvent.setHasNew(true);
                    activity.mViewFeedBack.setVisibility(View.VISIBLE);
                }
                BusHelper.post(msgEvent);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

}
