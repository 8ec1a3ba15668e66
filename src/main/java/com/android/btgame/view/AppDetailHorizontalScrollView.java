/*
 * A RecyclerView fixed to a horizontal, non-reversed linear layout, filled by a
 * HorizontalImgAdapter built from the URL list. A tap starts ImageBrowseActivity with the whole
 * list and the tapped index.
 */
package com.android.btgame.view;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.android.btgame.adapter.HorizontalImgAdapter;
import com.android.btgame.view.imagebrowse.activity.ImageBrowseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The screenshots of a game in a sideways strip; tapping one opens them all full screen at that
 * one.
 */
public class AppDetailHorizontalScrollView extends RecyclerView {

    public AppDetailHorizontalScrollView(Context context) {
        this(context, null);
    }

    public AppDetailHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setImageList(final List<String> imageUrls) {
        // Each call replaces the adapter, so setting a new list rebuilds the whole strip.
        HorizontalImgAdapter adapter = new HorizontalImgAdapter(getContext(), imageUrls);
        adapter.setOnItemClickListener(new HorizontalImgAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getContext(), ImageBrowseActivity.class);
                // The list is copied into an ArrayList because the intent extra needs that type,
                // whatever List the caller passed.
                intent.putStringArrayListExtra(ImageBrowseActivity.EXTRA_IMAGE_URLS, new ArrayList<>(imageUrls));
                // The position is the adapter index, so it matches the page in the copied list.
                intent.putExtra(ImageBrowseActivity.EXTRA_CURRENT_PAGE, position);
                getContext().startActivity(intent);
            }
        });
        setAdapter(adapter);
    }
}
