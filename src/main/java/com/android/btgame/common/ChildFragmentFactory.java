/*
 * Builds the fragments for the app's pagers. Apart from the main tabs, every page is a
 * CommenFragment list set up through chained setters: action 1, a request key naming the list's
 * location, and a request value naming the column or category.
 */
package com.android.btgame.common;

import android.support.v4.app.Fragment;

import com.android.btgame.fragment.CommenFragment;
import com.android.btgame.fragment.HomeClassifyFragment;
import com.android.btgame.fragment.HomeFragment;
import com.android.btgame.fragment.HomeRankFragment;
import com.android.btgame.fragment.HomeStartFragment;
import com.android.btgame.fragment.MineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the pages of the app's pagers: the main screen's tabs, the rank columns and the
 * emulator sub-categories.
 */
public class ChildFragmentFactory {

    /** The main screen's tabs in the order of its tab bar: home, classify, start, rank, mine. */
    public static List<Fragment> createFragments(int count) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new HomeFragment());
        fragments.add(new HomeClassifyFragment());
        fragments.add(new HomeStartFragment());
        fragments.add(new HomeRankFragment());
        fragments.add(new MineFragment());
        // count trims the tabs from the front: 3 gives home, classify and start, and anything over
        // 5 gives all five. The result is a view of the freshly built list.
        return fragments.subList(0, Math.min(count, fragments.size()));
    }

    /** A rank column's list. */
    public static Fragment create(String columnId, String location, String title, String remarks) {
        return new CommenFragment().setAction(1).setRequestKey(location).setRequestValue(columnId)
                .setCategory(title).setExtraParam(remarks);
    }

    /** The game list of an emulator sub-category (location 300). */
    public static Fragment createFragment(String categoryId, String name) {
        // Same as create with location "300", the category id as the column, and no extra param.
        return new CommenFragment().setAction(1).setRequestKey("300").setRequestValue(categoryId).setCategory(name);
    }
}
