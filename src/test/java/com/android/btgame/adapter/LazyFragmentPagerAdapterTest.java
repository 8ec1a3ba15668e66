/*
 * Checks that HomeAdapter adds a page implementing LazyFragmentPagerAdapter.LazyPageListener only
 * once the pager shows it, while an ordinary page is added at once. Page counts its onLazyLoad
 * calls and records the last onVisibleChanged value, so each assertion reads what the adapter and
 * BaseFragment did to it.
 */
package com.android.btgame.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.btgame.fragment.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class LazyFragmentPagerAdapterTest {

    /**
     * Records the two callbacks under test; the root view is a bare FrameLayout, so no layout
     * resource is needed.
     */
    public static class Page extends BaseFragment {
        int lazyLoads;
        Boolean lastVisible;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = new FrameLayout(getActivity());
            return rootView;
        }

        @Override
        protected void onLazyLoad() {
            lazyLoads++;
        }

        @Override
        protected void onVisibleChanged(boolean visible) {
            lastVisible = visible;
        }
    }

    /**
     * Adds only the listener interface, so any difference from Page in the assertions comes from
     * that marker alone.
     */
    public static class LazyPage extends Page implements LazyFragmentPagerAdapter.LazyPageListener {
    }

    @Test
    public void lazyTabIsAddedAndLoadedOnlyWhenShown() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ViewPager pager = new ViewPager(activity);
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Page first = new Page();
        LazyPage second = new LazyPage();
        // The main screen's tabs: HomeAdapter with every page kept off screen.
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(new HomeAdapter(activity.getSupportFragmentManager(), Arrays.asList(first, second)));
        // Runs pending main-looper work so the pager's layout and page setup finish before
        // anything is checked.
        ShadowLooper.idleMainLooper();

        assertTrue(first.isAdded());
        assertEquals(1, first.lazyLoads);
        // Not added even though an offscreen limit of 1 would cover it, because it implements the
        // lazy listener.
        assertFalse(second.isAdded());

        // Switching pages adds the lazy page and loads it once. It also flips visibility: true for
        // the page shown, false for the page left.
        pager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();

        assertTrue(second.isAdded());
        assertEquals(1, second.lazyLoads);
        assertEquals(Boolean.TRUE, second.lastVisible);
        assertEquals(Boolean.FALSE, first.lastVisible);
    }
}
