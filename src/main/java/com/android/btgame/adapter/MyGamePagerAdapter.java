/*
 * Supplies a fixed list of fragments and titles to a ViewPager, with fragment state kept when
 * pages are removed.
 */
package com.android.btgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class MyGamePagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> titles;
    private ArrayList<Fragment> fragments = null;

    public MyGamePagerAdapter(FragmentManager fm, ArrayList<String> titles, ArrayList<Fragment> fragments) {
        super(fm);

        this.titles = titles;
        this.fragments = fragments;
        this.notifyDataSetChanged();

    }
    @Override
    public int getCount() {
        // The page count follows fragments, so titles needs at least as many entries or
        // getPageTitle throws.
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE makes ViewPager drop and recreate every page on each notifyDataSetChanged.
        return POSITION_NONE;
    }
}
