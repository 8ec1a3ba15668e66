/*
 * Tracks the controller option on the settings screen. The button option saves button mode and
 * sets keyMode to 1, and the stick option saves stick mode and sets keyMode to 2. getConfigPath
 * uses keyMode to pick the config file, and other ids are ignored.
 */
package com.android.btgame.activity;

import com.android.btgame.util.CacheUtil;
import com.android.btgame.view.MyRadioGroup;
import com.oem.zhyxt.R;

class PresetKeyModeListener implements MyRadioGroup.OnCheckedListener {
    final MatchGameSettingsUI ui;

    PresetKeyModeListener(MatchGameSettingsUI ui) {
        this.ui = ui;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int optionId) {
        switch (optionId) {
            case R.id.cb_preedkey_anjian:
                CacheUtil.saveButtonMode(ui.gameId, ui.gameName);
                ui.keyMode = 1;
                break;

            case R.id.cb_preedkey_yaogan:
                CacheUtil.saveStickMode(ui.gameId, ui.gameName);
                ui.keyMode = 2;
                break;

            default:
                break;
        }
    }
}
