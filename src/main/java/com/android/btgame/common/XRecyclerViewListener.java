/*
 * Pauses and resumes Glide requests for one context as an XRecyclerView's scroll state changes.
 * Nothing happens until attach registers this listener on the list it was built with.
 */
package com.android.btgame.common;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

/**
 * Pauses image loading while a list flings and resumes it once the list settles or is dragged.
 */
public class XRecyclerViewListener extends RecyclerView.OnScrollListener {
    private final XRecyclerView recyclerView;
    private final Context context;

    public XRecyclerViewListener(XRecyclerView recyclerView, Context context) {
        this.recyclerView = recyclerView;
        this.context = context;
    }

    public void attach() {
        recyclerView.addOnScrollListener(this);
    }

    @Override
    public void onScrollStateChanged(RecyclerView view, int newState) {
        // Only the settling (fling) state pauses; idle and dragging both resume, so images still
        // load while a finger moves the list.
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            Glide.with(context).pauseRequests();
        } else {
            Glide.with(context).resumeRequests();
        }
    }
}
