/*
 * Splits an icon list reply into pages with HomeFragment.splitIconPages and gives them, with the
 * fragment's activity, to its HomeIconBanner.
 */
package com.android.btgame.fragment;

import com.android.btgame.model.HomeIconInfo;
import com.android.btgame.net.ApiCallback;

import java.util.List;

/**
 * Fills the icon row with the icons of the reply, ten to a page.
 */
class CategoryCallback extends ApiCallback<HomeIconInfo.HomeIconBean> {
    final HomeFragment fragment;

    CategoryCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * A single-object reply is ignored; icons are shown only through onListSuccess.
     */
    @Override
    public void onSuccess(HomeIconInfo.HomeIconBean bean) {
    }

    @Override
    public void onListSuccess(List<HomeIconInfo.HomeIconBean> icons) {
        List<List<HomeIconInfo.HomeIconBean>> pages = fragment.splitIconPages(icons);
        // HomeIconBanner sizes itself by the first page, so no icons leave it empty.
        if (pages.size() > 0) {
            // fragment.activity is the Activity that BaseFragment stores in onAttach.
            fragment.holder.HomeIconBanner.setData(pages, fragment.activity);
        }
    }
}
