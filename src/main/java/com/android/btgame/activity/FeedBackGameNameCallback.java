/*
 * Handles the game-name lookup for the feedback screen. While suggestions are enabled, it shows
 * the title popup unless the returned data equals the remembered draftText, and then remembers the
 * new text. Failures are ignored.
 */
package com.android.btgame.activity;

import com.android.btgame.model.GameNameInfo;
import com.android.btgame.net.ApiCallback;

class FeedBackGameNameCallback extends ApiCallback<GameNameInfo> {
    final FeedBackActivity activity;

    FeedBackGameNameCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(GameNameInfo result) {
        if (activity.suggestEnabled) {
            if(activity.draftText!=null){
                if(!result.getData().toString().equals(activity.draftText)){
                    activity.showTitlePopup(result.getData());
                }
            }else {
                activity.showTitlePopup(result.getData());
            }
            activity.draftText = result.getData().toString();
        }
    }

    @Override
    public void onFailure(String msg) {
    }
}
