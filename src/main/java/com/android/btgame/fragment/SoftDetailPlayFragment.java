/*
 * Builds a scrollable text view once and reuses it each time the fragment's view is created again.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.btgame.util.DensityUtil;

/**
 * "玩法" tab of a detail screen: the game's move list (koflist, HTML) as text.
 */
public class SoftDetailPlayFragment extends BaseFragment {
    /**
     * Must be set before the view is first created; the text is read only when rootView is built,
     * so later calls change nothing on screen.
     */
    private String koflist = "";

    public void setKoflist(String koflist) {
        this.koflist = koflist;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            TextView text = new TextView(getActivity());
            int padding = DensityUtil.dip2px(getActivity(), 12.0F);
            text.setPadding(padding, padding, padding, padding);
            // Html.fromHtml turns the markup into styled text.
            text.setText(Html.fromHtml(koflist));
            ScrollView scroll = new ScrollView(getActivity());
            scroll.addView(text);
            rootView = scroll;
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }
}
