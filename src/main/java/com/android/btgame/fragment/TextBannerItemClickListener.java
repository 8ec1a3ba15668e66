/*
 * Starts SearchActivity for a tapped banner line, passing the line's text as the search tag in the
 * key_soft_tag extra.
 */
package com.android.btgame.fragment;

import android.content.Intent;

import com.android.btgame.activity.SearchActivity;
import com.android.btgame.view.TextBannerView;

/**
 * A tapped line of the title bar's text banner is searched for.
 */
class TextBannerItemClickListener implements TextBannerView.ItemOnClickListener {
    final HomeFragment fragment;

    TextBannerItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(String data, int position) {
        // The position argument is ignored; only the line's text reaches the search page.
        Intent intent = new Intent(fragment.activity, SearchActivity.class);
        intent.putExtra("key_soft_tag", data);
        fragment.activity.startActivity(intent);
    }
}
