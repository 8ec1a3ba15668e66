/*
 * Any view given this listener shows the same fixed in-development toast on click and does nothing
 * else. The held activity serves as the toast's context.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.util.ToastUtil;

/**
 * A feature of the detail page that is not ready yet: says so.
 */
class SoftDetailDevelopingClick implements View.OnClickListener {
    final SoftDetailActivity activity;

    SoftDetailDevelopingClick(SoftDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ToastUtil.show(activity, "功能正在开发中...");
    }
}
