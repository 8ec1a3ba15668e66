/*
 * Callback for the cheats request of MatchGameSettingsUI; it only switches between showing the
 * cheat list and showing noCheatsLayout.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.model.CheatsInfo;
import com.android.btgame.net.ApiCallback;

class GameCheatsCallback extends ApiCallback<CheatsInfo> {
    final MatchGameSettingsUI settingsUi;
    GameCheatsCallback(MatchGameSettingsUI ui) {
        this.settingsUi = ui;
    }
    @Override
    public void onSuccess(CheatsInfo response) {
        // Any status other than "1" shows the no-cheats layout. response and its status must not
        // be null.
        if (!response.getStatus().equals("1")) {
            settingsUi.noCheatsLayout .setVisibility(View.VISIBLE);
            return;
        }
        // The data is handed over without a null or empty check here.
        settingsUi.showCheats(response.getData());
    }

    @Override
    public void onError(String error) {
        // A request failure is shown the same way as having no cheats.
        settingsUi.noCheatsLayout .setVisibility(View.VISIBLE);
    }
}
