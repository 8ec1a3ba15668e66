/*
 * Shows the gift tab. onCreateView inflates the shared strategy layout once, setupList builds a
 * DetailGiftAdapter with its click listener, and then the fragment registers as the activity's
 * gift callback. onGiftsLoaded keeps each delivered list in gifts and passes it to the adapter,
 * replacing what was shown. The lifecycle overrides only call through to the base, and loadData
 * and initView are empty.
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
import com.android.btgame.adapter.DetailGiftAdapter;
import com.android.btgame.model.GiftInfo;
import com.oem.zhyxt.R;

import java.util.List;

/**
 * Gift tab. The list comes from the host activity through onGiftsLoaded, and clicks go to
 * GiftClickListener.
 */
public class SoftDetailGiftFragment extends BaseFragment implements SoftDetailActivity.GiftCallback {

    /**
     * Host activity, cached in onCreate. It serves as the adapter's context and is cast to
     * SoftDetailActivity for registration.
     */
    Activity activity;
    private View rootView;
    List<GiftInfo> gifts;
    private RecyclerView recyclerView;
    private DetailGiftAdapter giftAdapter;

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
            // The adapter is created here, before registering, because onGiftsLoaded uses giftAdapter.
            setupList(rootView);
            ((SoftDetailActivity) activity).setGiftCallback(this);
        }
        // The reused view must leave its old parent before being returned, since a view can have
        // only one parent.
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

    private void setupList(View view) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.comment_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with a null list, and gifts arrive only through onGiftsLoaded.
        giftAdapter = new DetailGiftAdapter(null, activity);
        recyclerView.setAdapter(giftAdapter);
        // Gift row clicks go to GiftClickListener, which receives this fragment.
        giftAdapter.setListener(new GiftClickListener(this));
    }

    @Override
    public void onGiftsLoaded(List<GiftInfo> giftInfos) {
        // Each delivery replaces the stored list instead of adding to it.
        this.gifts = giftInfos;
        giftAdapter.setGifts(gifts);

    }

    @Override
    public void loadData() {

    }

    @Override
    public void initView() {

    }
}
