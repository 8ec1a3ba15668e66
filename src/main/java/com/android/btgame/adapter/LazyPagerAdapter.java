/*
 * Base pager adapter that tracks the primary page. Each setPrimaryItem call runs the subclass's
 * loadItem and stores the result as the current item.
 */
package com.android.btgame.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

public abstract class LazyPagerAdapter<T> extends PagerAdapter {

    private T currentItem;

    protected SparseArray<T> cache = new SparseArray<>();

    public boolean hasItem(int position) {
        // Nothing in this class writes to cache, so this is true only after a subclass stores a
        // non-null item at that position.
        return cache.get(position) != null;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        currentItem = loadItem(container, position);
    }

    public T getCurrentItem() {
        return currentItem;
    }

    public abstract T loadItem(ViewGroup container, int position);

    protected abstract T createItem(ViewGroup container, int position);

}
