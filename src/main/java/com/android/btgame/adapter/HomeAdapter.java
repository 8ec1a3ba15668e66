/*
 * Serves Fragment pages from a list handed in by the caller; a null list acts as empty, and
 * getItem casts each element to Fragment. getItemPosition returns POSITION_NONE, so a data change
 * makes the pager treat every page as gone and rebuild it.
 */
package com.android.btgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.List;

/**
 * Fragment适配器
 */
public class HomeAdapter extends LazyFragmentPagerAdapter {

    private List fragments;

    public HomeAdapter(FragmentManager fm, List fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        } else {
            return 0;
        }
    }

    @Override
    protected Fragment getItem(ViewGroup container, int position) {
        if (fragments != null) {
            return (Fragment) fragments.get(position);
        }
        return null;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The override does nothing and does not call super.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
