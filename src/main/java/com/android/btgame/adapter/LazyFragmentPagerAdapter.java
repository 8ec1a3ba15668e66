/*
 * Runs a ViewPager's fragment pages through a single FragmentTransaction per update:
 * instantiateItem, loadItem and destroyItem only queue operations, and finishUpdate commits them.
 * Fragments are found again by a tag built from the container id and the position, so a detached
 * fragment is reattached rather than recreated. Menu visibility and the user-visible hint are true
 * only for the primary page.
 */
package com.android.btgame.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * A pager of fragments. A fragment that implements LazyPageListener is added only when its page
 * first becomes the current one; the others are added as the pager creates their pages. Pages
 * that leave the pager are detached, and reattached when they come back.
 */
public abstract class LazyFragmentPagerAdapter extends LazyPagerAdapter<Fragment> {

    /** Marks a page that is created only when it is first shown. */
    public interface LazyPageListener {
    }

    private final FragmentManager fragmentManager;
    /** Positions whose lazy fragment is created but not added yet. */
    private final SparseBooleanArray waiting = new SparseBooleanArray();
    private FragmentTransaction transaction;
    /**
     * The fragment last made primary. Every other instantiated fragment has its menu and its
     * visible hint turned off.
     */
    private Fragment primary;

    public LazyFragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    protected abstract Fragment getItem(ViewGroup container, int position);

    @Override
    protected Fragment createItem(ViewGroup container, int position) {
        return getItem(container, position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A fragment with this tag is one that was detached earlier or kept by the manager, so it
        // is attached again instead of being made anew.
        Fragment fragment = fragmentManager.findFragmentByTag(tag(container, position));
        if (fragment != null) {
            transaction().attach(fragment);
        } else {
            fragment = createItem(container, position);
            if (fragment instanceof LazyPageListener) {
                // A lazy fragment is only recorded here and gets no tag in the manager until
                // loadItem adds it. If its page is destroyed first, the next instantiateItem
                // creates it again.
                waiting.put(position, true);
            } else {
                transaction().add(container.getId(), fragment, tag(container, position));
            }
        }
        cache.put(position, fragment);
        // The hints are set before the fragment is returned, so a page other than the primary
        // never starts out as visible.
        if (fragment != primary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    /** Adds the page's fragment if it was held back, and returns it. */
    @Override
    public Fragment loadItem(ViewGroup container, int position) {
        Fragment fragment = cache.get(position);
        if (waiting.get(position)) {
            waiting.delete(position);
            transaction().add(container.getId(), fragment, tag(container, position));
        }
        return fragment;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        Fragment fragment = (Fragment) object;
        // Only a change of primary flips the flags, and repeated calls for the same page do
        // nothing.
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // A fragment that was held back was never added, so there is nothing to detach, and
        // dropping it from waiting is enough.
        if (waiting.get(position)) {
            waiting.delete(position);
        } else {
            transaction().detach((Fragment) object);
        }
        cache.remove(position);
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // commitNowAllowingStateLoss runs the queued operations at once, even after the state
            // is saved. The field is cleared so that the next update starts a new transaction.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) {
            transaction = fragmentManager.beginTransaction();
        }
        return transaction;
    }

    private static String tag(ViewGroup container, int position) {
        // For container id 7 and position 2 the tag is "lazy:7:2", so pagers in different
        // containers do not share fragments.
        return "lazy:" + container.getId() + ":" + position;
    }
}
