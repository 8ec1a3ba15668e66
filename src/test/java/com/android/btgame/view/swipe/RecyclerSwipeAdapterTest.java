/*
 * Checks the adapter's item manager in single mode, with two hand-built rows bound to positions.
 * Opening the second row closes the first. A row view bound to another position takes that
 * position's open state, not the state the view had.
 */
package com.android.btgame.view.swipe;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.btgame.view.swipe.adapters.RecyclerSwipeAdapter;
import com.android.btgame.view.swipe.util.Attributes;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RecyclerSwipeAdapterTest {
    /**
     * Each row's SwipeLayout gets this id, and the adapter reports it, so the manager can find the
     * layout inside a row.
     */
    private static final int SWIPE_ID = 7;

    @Test
    public void inSingleModeOpeningARowClosesTheOpenOneAndARecycledRowShowsItsOwnState() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // Only the swipe id and the item count matter here. No view holders are made, because rows
        // are bound straight through itemManager.
        RecyclerSwipeAdapter<RecyclerView.ViewHolder> adapter = new RecyclerSwipeAdapter<RecyclerView.ViewHolder>() {
            @Override
            public int getSwipeLayoutResourceId(int position) {
                return SWIPE_ID;
            }

            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return null;
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        adapter.setMode(Attributes.Mode.Single);
        View first = row(activity);
        View second = row(activity);
        SwipeLayout firstSwipe = (SwipeLayout) first.findViewById(SWIPE_ID);
        SwipeLayout secondSwipe = (SwipeLayout) second.findViewById(SWIPE_ID);
        adapter.itemManager.bind(first, 0);
        adapter.itemManager.bind(second, 1);

        firstSwipe.open(false);
        secondSwipe.open(false);
        // A second of looper time runs anything posted by the opens before the states are read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(SwipeLayout.Status.Close, firstSwipe.getOpenStatus());
        assertEquals(SwipeLayout.Status.Open, secondSwipe.getOpenStatus());

        // View first now shows position 1, the open one, so it opens. View second then shows
        // position 2, never opened, so it closes although the view was open.
        adapter.itemManager.bind(first, 1);
        assertEquals(SwipeLayout.Status.Open, firstSwipe.getOpenStatus());
        adapter.itemManager.bind(second, 2);
        assertEquals(SwipeLayout.Status.Close, secondSwipe.getOpenStatus());
    }

    private static View row(Activity activity) {
        FrameLayout item = new FrameLayout(activity);
        SwipeLayout swipe = new SwipeLayout(activity);
        swipe.setId(SWIPE_ID);
        swipe.addView(new TextView(activity), new FrameLayout.LayoutParams(100, 50));
        swipe.addView(new TextView(activity), new FrameLayout.LayoutParams(400, 50));
        item.addView(swipe);
        // Measuring and laying out at 400×50 gives the swipe layout real bounds to open within.
        item.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(50, View.MeasureSpec.EXACTLY));
        item.layout(0, 0, 400, 50);
        return item;
    }
}
