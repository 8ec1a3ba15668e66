package com.android.btgame.fragment;

import com.android.btgame.adapter.DetailGiftAdapter;
import com.android.btgame.common.CommonManager;

/**
 * A tap on a gift row of the gift tab: handled like its claim button.
 */
class GiftClickListener implements DetailGiftAdapter.GiftSelectionCallback {
    final SoftDetailGiftFragment fragment;

    GiftClickListener(SoftDetailGiftFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int position) {
        CommonManager.getInstance().handleGiftClick();
    }
}
