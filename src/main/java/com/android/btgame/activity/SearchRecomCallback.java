/*
 * Fills SearchActivity's recommendation view from the API response. It hides the progress bar and
 * shows recommended games and hot searches when present. It shows or hides the empty-state layout
 * depending on whether a response arrived. Errors mark that there is no more data and show a
 * toast.
 */
package com.android.btgame.activity;

import android.view.View;

import com.android.btgame.adapter.TingWanHotSearchAdapter;
import com.android.btgame.adapter.TingWanSearchRecAdapter;
import com.android.btgame.model.TingwanSearchRecomInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ToastUtil;
import com.oem.zhyxt.R;

class SearchRecomCallback extends ApiCallback<TingwanSearchRecomInfo> {
    final SearchActivity activity;

    SearchRecomCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(TingwanSearchRecomInfo tingWanSearchRecomInfo) {
        activity.progressBar.setVisibility(View.GONE);
        activity.showRecomView();
        // hasMore is reset to true on each success and set to false on error.
        activity.hasMore = true;
        if (tingWanSearchRecomInfo != null && tingWanSearchRecomInfo.getRemen() != null) {
            activity.detailList.setVisibility(View.VISIBLE);
            activity.hotGameTitle.setVisibility(View.VISIBLE);
            // A new adapter is built for each response, replacing the previous list contents.
            TingWanSearchRecAdapter recSearchAdapter = new TingWanSearchRecAdapter(activity.hostActivity, tingWanSearchRecomInfo.getRemen());
            activity.detailList.setAdapter(recSearchAdapter);
        }
        if (tingWanSearchRecomInfo != null && tingWanSearchRecomInfo.getSearc() != null) {
            activity.hotSearchList.setVisibility(View.VISIBLE);
            activity.hotSearchTitle.setVisibility(View.VISIBLE);
            TingWanHotSearchAdapter hotSearchAdapter = new TingWanHotSearchAdapter(activity.hostActivity, tingWanSearchRecomInfo.getSearc());
            // The item listener keeps this callback and reaches the activity through it to run a
            // keyword search.
            hotSearchAdapter.setOnItemClickListener(new HotSearchItemListener(this));
            activity.hotSearchList.setAdapter(hotSearchAdapter);
        }
        // The empty layout shows only for a null response; a response with both lists null hides
        // it and shows no lists.
        if (tingWanSearchRecomInfo == null) {
            activity.searchDetailLayout.setVisibility(View.VISIBLE);
        } else {
            activity.searchDetailLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError(String msg) {
        activity.hasMore = false;
        ToastUtil.show(activity.hostActivity, R.string.no_more_data);
    }
}
