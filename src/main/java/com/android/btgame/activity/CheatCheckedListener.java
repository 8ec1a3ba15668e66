/*
 * Handles toggles of cheat check boxes on the game settings screen. Checking a box saves the cheat
 * pending until now, makes this box's title pending, and may call the screen's noop() for a video
 * cheat. It then gives every box with the same title the same checked state.
 */
package com.android.btgame.activity;

import android.widget.CompoundButton;

import com.android.btgame.app.App;
import com.android.btgame.common.ShownFlagStore;
import com.android.btgame.model.CheatsBean;
import com.android.btgame.util.CacheUtil;
import com.oem.zhyxt.R;

class CheatCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final MatchGameSettingsUI ui;
	final CheatsBean bean;

	CheatCheckedListener(final MatchGameSettingsUI ui, final CheatsBean bean) {
		this.ui = ui;
		this.bean = bean;
	}

	@Override
	public void onCheckedChanged(final CompoundButton button, boolean isChecked) {
		if (isChecked) {
			// Called before pendingText changes, so it saves the previously pending cheat, not the
			// one just checked.
			CacheUtil.updateCheat(this.ui.gameId, this.ui.pendingText);
			this.ui.pendingText = ((CheatsBean) button.getTag()).getTitle();
			button.setButtonDrawable(R.drawable.cheate_checkbox);
			button.setText("");
		}

		// pendingText already holds this box's title here, so the shown-flag key is gameId plus
		// the new title.
		if (App.getInstance().getVideoAdSwitch().equals("1") && !ShownFlagStore.isShown(ui, this.ui.gameId + this.ui.pendingText) && this.bean.getIsvideo().equals("1") && isChecked) {
			this.ui.noop();
		}

		// keep every check box showing the same cheat in sync
		for (int index = 0; index < this.ui.cheatCheckBoxes.size(); ++index) {
			CheatsBean tag = (CheatsBean) this.ui.cheatCheckBoxes.get(index).getTag();
			if (((CheatsBean) button.getTag()).getTitle().equals(tag.getTitle())) {
				this.ui.cheatCheckBoxes.get(index).setChecked(isChecked);
			}
		}

	}
}
