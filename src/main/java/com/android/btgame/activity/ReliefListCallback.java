/*
 * Fills the two match slots on the game settings screen from the relief list reply: the first item
 * feeds match1, the second, if present, feeds match2, and the whole list is kept in reliefList. An
 * empty or missing list changes nothing.
 */
package com.android.btgame.activity;

import com.android.btgame.model.StartGameInfo;
import com.android.btgame.net.ApiCallback;

class ReliefListCallback extends ApiCallback<StartGameInfo> {
	final MatchGameSettingsUI ui;

	ReliefListCallback(final MatchGameSettingsUI ui) {
		this.ui = ui;
	}

	@Override
	public void onFailure(String message) {
	}

	@Override
	public void onSuccess(StartGameInfo info) {
		if (info.getData() != null && info.getData().size() > 0) {
			this.ui.reliefList = info.getData();
			if (info.getData().get(0) != null) {
				com.android.btgame.util.ImageLoadUtil.loadImage(info.getData().get(0).getLogo(), this.ui.match1Icon);
				this.ui.match1Title.setText(info.getData().get(0).getTitle());
			}
			// With a one-item list only match1 is filled, and match2 keeps its previous icon and
			// title.
			if (info.getData().size() > 1) {
				com.android.btgame.util.ImageLoadUtil.loadImage(info.getData().get(1).getLogo(), this.ui.match2Icon);
				this.ui.match2Title.setText(info.getData().get(1).getTitle());
			}

		}
	}
}
