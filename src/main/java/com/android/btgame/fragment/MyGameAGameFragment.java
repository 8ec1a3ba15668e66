/*
 * Shows one kind of installed game as a swipeable list with a game-count footer; the kind is
 * chosen by the key_my_game_info argument, "emu", "apk" or "h5". loadGames refills gameList from
 * AppInfoDaoHelper in place. initViews or refreshGames then notify the adapter that was built on
 * that same list and toggle the list and footer for the empty case. The root view and adapter
 * outlive view recreation, so initViews builds them once and afterwards only notifies. Item taps
 * open the game's detail page, and the item action asks for confirmation before deleting through
 * MyGameDeleteListener.
 */
package com.android.btgame.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.event.bus.core.BusHelper;
import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.adapter.TingWanMyGameAdapter;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.dao.AppInfoDaoHelper;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.DialogUtil;
import com.android.btgame.util.ListUtil;
import com.android.btgame.view.swipe.util.Attributes;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

public class MyGameAGameFragment extends BaseFragment implements View.OnClickListener,
        TingWanMyGameAdapter.ItemClickListener {

    /**
     * Cleared and refilled in place, never reassigned, because this list object is what the
     * adapter is given at creation.
     */
    private ArrayList<AppInfo> gameList = new ArrayList<>();

    private String gameType;

    /**
     * Captured in onCreate and used for the adapter, footer view, confirm dialog and intents.
     */
    Activity activity;

    RecyclerView recyclerView;

    TingWanMyGameAdapter adapter;

    private TextView countView;

    AppInfoDaoHelper daoHelper = new AppInfoDaoHelper();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated tree is kept when the view is destroyed and handed back on the next call.
        // initViews still runs each time to rebind the RecyclerView and footer state.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_my_a_game, container, false);
        }
        initViews();
        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The adapter is registered in initViews and onResume, and it is unregistered only when
        // the fragment itself is destroyed.
        if (BusHelper.isRegistered(adapter)) {
            BusHelper.unregister(adapter);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            // Closes any swiped-open rows so none stay open when the page comes back.
            adapter.itemManager.closeAllItems();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            BusHelper.register(adapter);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * 初始化游戏列表
     */
    final void loadGames() {
        gameList.clear();
        // Also reached from MyGameFragment before this page's view (and initViews) exists.
        gameType = getArguments().getString("key_my_game_info");
        // A type other than the three known ones leaves the list empty, and a missing argument
        // makes the String switch throw. Emulator and APK games pass through ListUtil.sort, while
        // H5 games keep the order the DAO returns.
        switch (gameType) {
            case "emu": {
                List<AppInfo> completeEmuApp = daoHelper.getCompleteEmuApp();
                ListUtil.sort(completeEmuApp);
                gameList.addAll(completeEmuApp);
            }
            break;
            case "apk": {
                List<AppInfo> completeApp = daoHelper.getCompleteApp();
                ListUtil.sort(completeApp);
                gameList.addAll(completeApp);
            }
            break;
            case "h5": {
                gameList.addAll(daoHelper.getH5App());
            }
            break;
        }
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        if (visible) {
            refreshGames();
        }
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void initViews() {
        gameType = getArguments().getString("key_my_game_info");
        loadGames();
        recyclerView = (RecyclerView) rootView.findViewById(R.id.ry_tingwan_my_game);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The first call builds the adapter, puts it in single-open swipe mode and makes this
        // fragment its item listener. Later calls reuse it and only notify, because loadGames has
        // already refilled the list it holds.
        if (adapter == null) {
            adapter = new TingWanMyGameAdapter(gameList, activity);
            if (!BusHelper.isRegistered(adapter)) {
                BusHelper.register(adapter);
            }
            adapter.setMode(Attributes.Mode.Single);
            recyclerView.setAdapter(adapter);
            adapter.setItemListener(this);

        } else {
            adapter.notifyDataSetChanged();
        }
        // The kept rootView keeps its list, so the listener of an earlier view is dropped first.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new MyGameScrollListener(this));
        // The footer is built once and attached to the adapter; later passes only update its text,
        // so three games give 共3款游戏. An empty list hides both the list and any existing footer.
        if (gameList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            if (countView == null) {
                android.support.v7.widget.RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                countView = new TextView(activity);
                countView.setLayoutParams(lp);
                countView.setGravity(Gravity.CENTER);
                countView.setTextColor(getResources().getColor(R.color.gray_91));
                countView.setBackgroundColor(getResources().getColor(R.color.gray_ef));
                countView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.h6));
                countView.setText("共" + gameList.size() + "款游戏");
                countView.setPadding(0, getResources().getDimensionPixelSize(R.dimen.fooder_padding), 0, getResources().getDimensionPixelSize(R.dimen.fooder_padding));
                adapter.setFooterView(countView);
            } else {
                countView.setVisibility(View.VISIBLE);
                countView.setText("共" + gameList.size() + "款游戏");
            }
        } else {
            recyclerView.setVisibility(View.GONE);
            if (countView != null) {
                countView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 刷新游戏类型列表
     */
    public void refreshGames() {
        loadGames();
        // With no adapter yet, as when MyGameFragment calls this before the page's view exists,
        // only the data is reloaded and initViews shows it later. Otherwise the visibility rules
        // match initViews: at least one game shows the list and the footer with the new count.
        if (null != adapter) {
            adapter.notifyDataSetChanged();
            if (null != gameList && gameList.size() >= 1) {
                if (recyclerView != null)
                    recyclerView.setVisibility(View.VISIBLE);
                if (countView != null) {
                    countView.setVisibility(View.VISIBLE);
                    countView.setText("共" + gameList.size() + "款游戏");
                }
            } else {
                if (recyclerView != null)
                    recyclerView.setVisibility(View.GONE);
                if (countView != null) {
                    countView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        // Ignores any position at or past the current list size.
        if (gameList != null && gameList.size() > position) {
            //日志上报 游戏ID
            CacheUtil.reportEvent(350, gameList.get(position).getId(), "", "", "");
            // Opens the detail screen, passing the game's id and name as the appid and appname
            // extras.
            Intent intent = new Intent(activity, SoftDetailActivity.class);
            intent.putExtra("appid", gameList.get(position).getId());
            intent.putExtra("appname", gameList.get(position).getName());
            startActivity(intent);
        }
    }

    @Override
    public void onItemAction(View view, int position) {
        if (gameList != null && gameList.size() > position) {
            AppInfo info = gameList.get(position);
            // Deletion runs only after the user confirms; the listener receives this fragment and
            // the chosen AppInfo.
            DialogUtil.showConfirmDialog(activity, "确定删除", String.format("确定删除%s吗？", info.getName()),
                    new MyGameDeleteListener(this, info));

        }
    }
}
