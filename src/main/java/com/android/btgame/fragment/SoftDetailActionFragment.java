/*
 * Shows a strategy list tab whose rows come only from the host SoftDetailActivity. onCreateView
 * inflates the layout once, builds the adapter and its click listener, and then registers as the
 * activity's strategy callback. After that, onStrategiesLoaded stores each delivered list and
 * hands it to the adapter. loadData and initView do nothing, and the lifecycle overrides only call
 * through to the base.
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
import com.android.btgame.adapter.StrategyAdapter;
import com.android.btgame.model.StrategyInfo;
import com.oem.zhyxt.R;

import java.util.List;

/**
 * Strategy tab. It holds no data of its own until the host activity pushes a list through
 * onStrategiesLoaded.
 */
public class SoftDetailActionFragment extends BaseFragment implements SoftDetailActivity.StrategyCallback {

    private Activity activity;
    private View rootView;
    /**
     * Latest list delivered by the activity. Each delivery replaces it rather than merging.
     */
    List<StrategyInfo> strategies;
    private RecyclerView recyclerView;
    private StrategyAdapter strategyAdapter;

    private void setupList(View view) {
        // Looks views up in rootView. onCreateView passes that same object as view.
        recyclerView = (RecyclerView) rootView.findViewById(R.id.comment_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with a null list, and its rows arrive only through onStrategiesLoaded.
        strategyAdapter = new StrategyAdapter(null, activity, true);
        recyclerView.setAdapter(strategyAdapter);
        // Row clicks go to StrategyClickListener, which receives this fragment.
        strategyAdapter.setOnItemClickListener(new StrategyClickListener(this));
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
    }

    @Override
    public void onStrategiesLoaded(List<StrategyInfo> strategies) {
        this.strategies = strategies;
        // Replaces whatever rows the adapter showed before.
        strategyAdapter.setStrategies(this.strategies);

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
            rootView = inflater.inflate(R.layout.fragment_strategy, null);
            // This must run before registering with the activity, so the adapter exists when
            // onStrategiesLoaded is called.
            setupList(rootView);
            ((SoftDetailActivity) activity).setMoreStrategyCallback(this);
        }
        // The cached view is detached from any previous container, because a view can have only
        // one parent.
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
