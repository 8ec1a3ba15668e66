/*
 * Subclasses call itemManager.bind from their bind step with the row view and its position. bind
 * restores the saved open or closed state without animation, then attaches a listener that records
 * the position in openPositions as the user opens or closes the row. shownLayouts collects every
 * swipe layout bound so far, so that Single mode and closeAllItems can close those still open.
 */
package com.android.btgame.view.swipe.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.btgame.view.swipe.SwipeLayout;
import com.android.btgame.view.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

/**
 * A list adapter whose rows hold a SwipeLayout (the id getSwipeLayoutResourceId gives). Its
 * itemManager remembers which rows are open, so a recycled row shows its own state, and in Single
 * mode opening a row closes the others.
 */
public abstract class RecyclerSwipeAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public final ItemManager itemManager = new ItemManager();

    public abstract int getSwipeLayoutResourceId(int position);

    public void setMode(Attributes.Mode mode) {
        itemManager.mode = mode;
    }

    public class ItemManager {
        Attributes.Mode mode = Attributes.Mode.Multiple;
        private final Set<Integer> openPositions = new HashSet<>();
        private final Set<SwipeLayout> shownLayouts = new HashSet<>();

        /** Ties the swipe layout of a row just bound to its position. */
        public void bind(View itemView, final int position) {
            SwipeLayout layout = (SwipeLayout) itemView.findViewById(getSwipeLayoutResourceId(position));
            if (layout == null) {
                return;
            }
            shownLayouts.add(layout);
            // Clearing the listener first keeps the restore below from reaching the previous row's
            // listener and changing its saved position.
            layout.setSwipeListener(null);
            if (openPositions.contains(position)) {
                layout.open(false);
            } else {
                layout.close(false);
            }
            layout.setSwipeListener(new SwipeLayout.SwipeListener() {
                @Override
                public void onOpen(SwipeLayout opened) {
                    if (mode == Attributes.Mode.Single) {
                        // Single mode forgets every saved position; closing the other layouts
                        // fires their onClose, which only removes positions that are already gone.
                        openPositions.clear();
                        for (SwipeLayout other : shownLayouts) {
                            if (other != opened && other.getOpenStatus() != SwipeLayout.Status.Close) {
                                other.close(true);
                            }
                        }
                    }
                    // Added after the clearing, so the row just opened stays recorded.
                    openPositions.add(position);
                }

                @Override
                public void onClose(SwipeLayout closed) {
                    openPositions.remove(position);
                }
            });
        }

        public void closeAllItems() {
            openPositions.clear();
            for (SwipeLayout layout : shownLayouts) {
                if (layout.getOpenStatus() != SwipeLayout.Status.Close) {
                    layout.close(true);
                }
            }
        }
    }
}
