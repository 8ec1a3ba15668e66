/*
 * Pager adapter that turns a list of local file paths or network URLs into zoomable TouchImageView
 * pages. A blank page is placed before and after the images, so the pager can bounce off the ends.
 * Page p shows items[p-1], for p from 1 to items.size(). The list is held by reference and changed
 * in place by removeItem. Image taps go through ImageClickListener to the ItemClickCallback
 * registered with setOnItemClickListener.
 */
package com.android.btgame.view.imagebrowse.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.android.btgame.common.loader.NetworkImageLoader;
import com.android.btgame.view.imagebrowse.view.TouchImageView;

import java.io.File;
import java.util.List;

public class ImageBrowsePagerAdapter extends PagerAdapter {
    protected Context context;
    protected List<String> items;
    /**
     * A single AQuery serves local-file loads directly and is also wrapped by networkLoader for
     * URL loads.
     */
    private com.androidquery.AQuery imageLoader;
    private String cacheFilePath;
    private NetworkImageLoader networkLoader;

    /**
     * Read by ImageClickListener on each tap. If it is null, taps do nothing.
     */
    ItemClickCallback itemClickListener;
    public ImageBrowsePagerAdapter(Context context, String cacheFilePath, List<String> items) {
        this.context = context;
        // The list is held, not copied, so the caller's list and this adapter stay in step.
        this.items = items;
        this.cacheFilePath = cacheFilePath;
        this.imageLoader = new com.androidquery.AQuery(context);
        this.networkLoader = new NetworkImageLoader(imageLoader);
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Clears the image from a TouchImageView before its page is detached. Padding pages are
        // plain Views and are only removed.
        if (object instanceof TouchImageView) {
            ((TouchImageView) object).release();
        }
        container.removeView((View) object);
    }

    /**
     * {@inheritDoc}
     *
     * @see PagerAdapter#getCount()
     */
    @Override
    public int getCount() {
        // Two extra pages for the padding. For example, 3 items give 5 pages, numbered 0 to 4.
        return items.size() + 2;
    }

    /**
     * {@inheritDoc}
     *
     * @see PagerAdapter#instantiateItem(android.view.ViewGroup,
     * int)
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The first and last pages are empty placeholder views with no image or click handling.
        if (position == 0 || position == items.size() + 1) {
            View view = new View(context);
            container.addView(view, 0);
            return view;
        }
        TouchImageView view = new TouchImageView(context);
        // A URL with a network scheme is fetched through networkLoader. Anything else is treated
        // as a local file path.
        if (URLUtil.isNetworkUrl(items.get(position - 1))) {
            view.loadUrl(networkLoader, items.get(position - 1), cacheFilePath, null);
        } else {
            File imageFile = new File(items.get(position - 1));
            view.load(imageLoader, imageFile, null);
        }

        // The listener keeps the pager page number and turns it back into an item index when
        // tapped.
        view.setOnClickListener(new ImageClickListener(this, view, position));
        container.addView(view, 0);
        return view;
    }



    public void setItems(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * The index is an item index, for example 0 for page 1. The entry is removed from the shared
     * list itself.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickCallback callback) {
        this.itemClickListener = callback;
    }

    public static interface ItemClickCallback {
        void onItemClick(View view, int position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as changed makes the pager rebuild all pages after
        // notifyDataSetChanged, so the pages after a removed item shift correctly.
        return POSITION_NONE;
    }

    /**
     * {@inheritDoc}
     *
     * @see PagerAdapter#isViewFromObject(android.view.View,
     * java.lang.Object)
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
