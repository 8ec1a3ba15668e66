/*
 * Handles the reply to saving matched games from MatchGameSettingsUI. On status "1" it clears the
 * matched-games value stored in UserPrefs.
 */
package com.android.btgame.activity;

import com.android.btgame.app.App;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.BaseBean;
import com.android.btgame.net.ApiCallback;

class MatchGameSaveCallback extends ApiCallback<BaseBean> {
    final MatchGameSettingsUI settingsUi;
    MatchGameSaveCallback(MatchGameSettingsUI settingsUi) {
        this.settingsUi = settingsUi;
    }
    @Override
    public void onSuccess(BaseBean resultBean) {
        if (resultBean == null) {
            return;
        }
        if (resultBean.getStatus().equals("1")) {
            // The local value is cleared only once the server confirms; a null reply, another
            // status or an error leaves it in place.
            UserPrefs.saveMatchedGames(App.getContext(),"");
        }
    }

    @Override
    public void onError(String error) {

    }
}
