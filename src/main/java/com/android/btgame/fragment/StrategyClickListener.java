/*
 * Handles taps on strategy rows: every tap shows the same toast, and nothing else happens.
 */
package com.android.btgame.fragment;

import com.android.btgame.adapter.StrategyAdapter;
import com.android.btgame.util.ToastUtil;

/**
 * A tap on a strategy row: the app has no strategy page, so it answers as its other unfinished
 * features do.
 */
class StrategyClickListener implements StrategyAdapter.OnItemClickListener {
    final SoftDetailActionFragment fragment;

    StrategyClickListener(SoftDetailActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position) {
        // position is ignored, so every row behaves the same.
        ToastUtil.show(fragment.getActivity(), "功能正在开发中...");
    }
}
