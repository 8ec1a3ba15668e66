package com.android.btgame.activity;

import com.android.btgame.model.GameStartadBean;
import com.android.btgame.net.ApiCallback;
import com.bumptech.glide.load.engine.p;
import com.bumptech.glide.load.j;
import com.bumptech.glide.request.g;
import com.oem.zhyxt.R;

class GameStartAdCallback extends ApiCallback<GameStartadBean> {
	final MatchGameSettingsUI ui;

	GameStartAdCallback(final MatchGameSettingsUI ui) {
		this.ui = ui;
	}

	@Override
	public void onFailure(String message) {
	}

	@Override
	public void onSuccess(GameStartadBean bean) {
		// Only status "1" with data supplies a logo. Any other reply empties logoUrl, so a logo
		// from an earlier reply is never reused.
		if (bean.getData() != null && bean.getStatus().equals("1")) {
			this.ui.logoUrl = bean.getData().getLogo();
		} else {
			this.ui.logoUrl = "";
		}

		// The background image is reloaded on every successful reply, whether or not a logo came
		// back.
		com.bumptech.glide.c_2.a(this.ui).load(this.ui.logoUrl).a((new g()).a(new j[]{
				new com.bumptech.glide.load.resource.bitmap.j()
		}).a(p.d).h(R.drawable.match_game_bg).c(R.drawable.match_game_bg)).a(this.ui.bgImage);
	}
}
