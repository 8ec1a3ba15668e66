/*
 * Pages a list of fragments, with titles taken from a parallel list at the same positions.
 * setFragments replaces the list. Because getItemPosition always returns POSITION_NONE,
 * notifyDataSetChanged makes the pager drop and recreate every page rather than keep existing
 * ones.
 */
package com.android.btgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

public class SoftDetailPagerAdapter extends FragmentPagerAdapter {

    FragmentManager fragmentManager;
    private ArrayList<String> titles;
    private List<Fragment> fragments;

    public SoftDetailPagerAdapter(FragmentManager fm, ArrayList<String> titles, List<Fragment> fragments) {
        super(fm);
        this.fragmentManager = fm;
        this.titles = titles;
        this.fragments = fragments;
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        // The old fragments are removed and the removal runs at once. Otherwise
        // FragmentPagerAdapter would find them again by tag in the manager and reuse them instead
        // of calling getItem. When either list is null, nothing is removed.
        if (this.fragments != null && fragments != null) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (Fragment f : this.fragments) {
                ft.remove(f);
            }
            ft.commit();
            fragmentManager.executePendingTransactions();
        }
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // titles must hold at least as many entries as fragments, because getPageTitle indexes it
        // with the same positions.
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
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
