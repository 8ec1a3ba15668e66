/*
 * Shows the find tab's list, reusing the strategy layout and filled only by the host
 * SoftDetailActivity. onCreateView inflates once, builds a FindAdapter, and registers as the
 * activity's find callback. onFindsLoaded passes each delivered list straight to the adapter, and
 * the fragment keeps no copy of its own. The remaining overrides only call through or do nothing.
 */
package com.android.btgame.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.adapter.FindAdapter;
import com.android.btgame.model.FindInfo;
import com.oem.zhyxt.R;

import java.util.List;

/**
 * Find tab. Its rows come only from the host activity through onFindsLoaded.
 */
public class SoftDetailFindFragment extends BaseFragment implements SoftDetailActivity.FindCallback {

    private Activity activity;
    private View rootView;
    private RecyclerView recyclerView;
    private FindAdapter findAdapter;

    private void setupList(View view) {
        // The id comment_listview comes from the shared strategy layout inflated in onCreateView.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.comment_listview);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts empty, with a null list, until onFindsLoaded supplies items.
        findAdapter = new FindAdapter(null, activity, true);
        recyclerView.setAdapter(findAdapter);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onFindsLoaded(List<FindInfo> findInfos) {
        // The delivered list goes to the adapter as is, replacing the previous items.
        findAdapter.setItems(findInfos);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView == null) {
            // Uses the same layout as the strategy and gift tabs.
            rootView = inflater.inflate(R.layout.fragment_strategy, null);
            // The list must be set up before registering, because onFindsLoaded uses findAdapter.
            setupList(rootView);
            ((SoftDetailActivity) activity).setFindCallback(this);
        }
        // Detaches the cached view so it can be attached to the new container.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

}
