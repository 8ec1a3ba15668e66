/*
 * Picks the match background image from the start-ad reply and loads it with Glide into the
 * settings screen's bgImage. A failed request does nothing, so bgImage keeps what it had.
 */
package com.android.btgame.activity;

import com.android.btgame.model.GameStartadBean;
import com.android.btgame.net.ApiCallback;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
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
		// A logo is used only when data is present and status is "1"; in every other case logoUrl
		// is set to an empty string.
		if (bean.getData() != null && bean.getStatus().equals("1")) {
			this.ui.logoUrl = bean.getData().getLogo();
		} else {
			this.ui.logoUrl = "";
		}

		// The image is center-cropped and the transformed result is cached on disk; match_game_bg
		// shows while loading and again if the load fails.
		com.bumptech.glide.Glide.with(this.ui).load(this.ui.logoUrl).apply((new RequestOptions()).transform(new Transformation[]{
				new com.bumptech.glide.load.resource.bitmap.CenterCrop()
		}).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.match_game_bg).error(R.drawable.match_game_bg)).into(this.ui.bgImage);
	}
}
