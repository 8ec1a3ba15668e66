/*
 * Provides a list page that is set up through chained setters and, when action is 1, loads rank
 * data. The setters must be called before the view is created, because the parent's initViews
 * calls applyRequest. applyRequest copies action into requestType and the key/value pair into the
 * parent's arguments. loadPage then chooses the fetch. setupHeader adds a rank header once and
 * sets a loaded listener, which makes the parent move rows into appMap. onDestroy unregisters the
 * bus subscription if one was set.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.android.btgame.adapter.LazyFragmentPagerAdapter;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.Logger;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import app.event.bus.core.BusHelper;
import lib.event.bus.model.LoadInfo;
import lib.event.bus.model.Subscription;

public class CommenFragment extends CommenListFragment implements LazyFragmentPagerAdapter.LazyPageListener {
    private static final String TAG = "CommenFragment";
    String requestKey;
    private String requestValue;
    private int action;
    private String category;
    String extraParam;
    AppInfo appInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (subscription != null)//需要手动取消订阅
            BusHelper.unregister(subscription);
    }

    Subscription subscription;


    /**
     * Each setter returns this, so calls can be chained, for example
     * setAction(1).setRequestKey(k).setRequestValue(v).
     */
    public CommenFragment setRequestValue(String requestValue) {
        this.requestValue = requestValue;
        return this;
    }

    public CommenFragment setRequestKey(String requestKey) {
        this.requestKey = requestKey;
        return this;
    }

    public CommenFragment setCategory(String category) {
        this.category = category;
        // The category is also used as the fragment's title.
        setTitle(category);
        return this;
    }

    public CommenFragment setExtraParam(String extraParam) {
        this.extraParam = extraParam;
        return this;
    }

    public CommenFragment setDataEnabled(boolean dataEnabled) {
        this.dataEnabled = dataEnabled;
        return this;
    }


    @Override
    protected void applyRequest() {
        Logger.debug("CommenFragment***setRequestCode action="+action);
        // With action 1, requestType becomes 1, which makes the parent's adapter show ranks and
        // tag rows with requestKey.
        requestType = action;
        setArgs(requestKey, requestValue);
    }


    @Override
    protected void loadPage(XRecyclerView rv, LoadInfo loadInfo) {
        // For any other action loadPage fetches nothing, and the loading views stay as the parent
        // left them.
        if (action == 1) {
            // The rank request passes the fixed channel "400" and requestValue, and its result
            // goes to a CommenPageCallback that carries loadInfo.
            ApiClient.getInstance(activity).fetchRank(new CommenPageCallback(this, loadInfo), "400", requestValue);
        }
    }


    public CommenFragment setAction(int action) {
        Logger.debug("CommenFragment***setAction action="+action);
        this.action = action;
        return this;
    }


    String imageUrl;

    /**
     * The position is updated on every call, but the header, its click listener and the loaded
     * listener are created only on the first call, while headerView is still null. For example, a
     * second call with count 5 only sets position 5.
     */
    void setupHeader(LoadInfo loadInfo, int count) {
        loadInfo.setPosition(count);
        if (headerView == null) {
            headerView = View.inflate(activity, R.layout.emu_rank_header, null);
            locationIcon = (ImageView) headerView.findViewById(R.id.iv_rank_location);
            locationIcon.setOnClickListener(new RankLocationClickListener(this));
            // The location icon is shown only when imageUrl has been set before the first call.
            // Otherwise it is hidden, and later calls do not change it.
            if (imageUrl != null) {
                ImageLoadUtil.loadRoundImage(activity, imageUrl, R.drawable.icon_default, locationIcon, 8);
                locationIcon.setVisibility(View.VISIBLE);
            } else {
                locationIcon.setVisibility(View.GONE);
            }
            // Once this listener is set, transferToMap in the parent moves up to three rows into
            // appMap on each data load.
            setLoadedListener(new DataLoadedCallback(this));
            recyclerView.addHeaderView(headerView);

        }
    }

    private ImageView locationIcon;
    View headerView;

    @Override
    public void initData() {

    }


}
