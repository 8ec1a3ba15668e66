/*
 * Hosts one of four fragments, chosen by the "tag" extra, under a title bar with back, search and
 * download actions. showFragment runs after super.onCreate and relies on title, tag, listId and
 * location from initData and on downIcon and pointView from initViews. The activity subscribes to
 * AppStatusEvent on the bus between onCreate and onDestroy, so the download badge is refreshed on
 * each app status change as well as on resume. The download button opens another instance of this
 * activity with tag "download_fragment".
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.events.download.status.AppStatusEvent;
import app.event.bus.core.BusHelper;

import com.android.btgame.fragment.DownloadManegerFragment;
import com.android.btgame.fragment.EmuFragment;
import com.android.btgame.fragment.EmuHotFragment;
import com.android.btgame.fragment.HomeSubjectFragment;
import com.android.btgame.util.ContextUtil;
import com.android.btgame.util.GameUtils;
import com.oem.zhyxt.R;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TittleFragmentActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout headLayout;
    private ImageView downloadIcon;
    private ViewGroup rootLayout;
    private ImageView downIcon;
    TextView pointView;
    private String title;
    private String tag;
    private String listId;
    private String location;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_title_fragment);
        super.onCreate(savedInstanceState);
        showFragment();
        // Registered after the fragment is committed; the matching unregister is in onDestroy.
        BusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final AppStatusEvent event) {
        if (pointView != null) {
            event.getAppInfo().getAppStatus();
        }
        // Every app status event refreshes the download badge, keeping it in step with status
        // changes.
        ContextUtil.updateDownloadPoint(pointView);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the badge each time the screen returns to the foreground.
        if (pointView != null) {
            ContextUtil.updateDownloadPoint(pointView);
        }
    }

    private void showFragment() {
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = null;
        // Each comparison puts the constant first, so a missing tag extra matches none of the
        // branches without throwing.
        if ("download_fragment".equals(tag)) {
            fragment = new DownloadManegerFragment();
            // The download manager screen hides its own download icon and badge.
            downIcon.setVisibility(View.GONE);
            pointView.setVisibility(View.GONE);
        }else if ("subject_fragment".equals(tag)){
            // listId and location come from the "list_id" and "location" extras.
            fragment = new HomeSubjectFragment().setClassifyId(listId).setType(location);
        }else if ("emu_fragment".equals(tag)){
            List list = null;
            // A value of the wrong type under "key_intent_list" is caught, leaving list null for
            // setChildList.
            try {
                list = (List) getIntent().getSerializableExtra("key_intent_list");
            } catch (Exception e) {
                e.printStackTrace();
            }
            fragment = new EmuFragment().setChildList(list);
        }else if ("emu_hot_fragment".equals(tag)){
            // The title extra is reused as the keyword.
            fragment = new EmuHotFragment().setAction(4)
                    .setKeyword(title);
        }

        // The tag also names the fragment in the manager, and replace swaps out whatever
        // fl_game_list held.
        manager.beginTransaction().replace(R.id.fl_game_list, fragment, tag).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nav_left_btn:
                finish();
                break;
            case R.id.iv_title_search:
                GameUtils.openSearchActivity(hostActivity);
                break;
            case R.id.iv_title_down:
                // Opens a new instance of this activity showing the download manager, titled with
                // the download_manager string.
                Intent intent = new Intent(hostActivity, TittleFragmentActivity.class);
                intent.putExtra("title", ContextUtil.getContext().getString(R.string.download_manager));
                intent.putExtra("tag", "download_fragment");
                hostActivity.startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews() {
        rootLayout = (ViewGroup) findViewById(R.id.ll_root);
        View m_titleBar = findViewById(R.id.game_list_head);
        downIcon = (ImageView) m_titleBar.findViewById(R.id.toolbar_down);
        pointView = (TextView) m_titleBar.findViewById(R.id.v_point);
        // Sets the badge's initial state as soon as it is found.
        ContextUtil.updateDownloadPoint(pointView);
    }

    @Override
    protected void initData() {
        // All four extras and the title text sit in one try, and any exception is swallowed,
        // leaving the fields after the failing step unset.
        try {
            title = getIntent().getStringExtra("title");
            tag = getIntent().getStringExtra("tag");
            listId = getIntent().getStringExtra("list_id");
            location = getIntent().getStringExtra("location");
            titleText.setText(title);
        }catch (Exception ignored){

        }
    }



}
