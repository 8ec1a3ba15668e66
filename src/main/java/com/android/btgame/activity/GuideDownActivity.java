/*
 * Screen that lists apps in a vertical RecyclerView with checkable rows and a download-all button.
 * initView asks for the storage permissions, binds the views and attaches
 * DownloadAllClickListener. initData requests model list type "3" with a GuideDownDataCallback
 * that holds this activity. showAppList installs a GuideDownAdapter over a given list, with a
 * GuideDownCheckListener for row checks.
 */
package com.android.btgame.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import com.android.btgame.adapter.GuideDownAdapter;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.StatusBarUtil;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuideDownActivity extends BaseActivity {

    GuideDownAdapter guideDownAdapter;

    List<AppInfo> appInfos;

    RecyclerView rvGuide;

    Button downloadButton;

    HashMap<Integer, Boolean> checkedStates = new HashMap<>();

    List<String> path = new ArrayList<>();
    int selectedIndex;

    @Override
    protected void initView() {
        // Write and read access are checked separately, and each one is requested on its own only
        // if missing; both requests use request code 0.
        int write = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int read = ContextCompat.checkSelfPermission(getApplication(), Manifest.permission.READ_EXTERNAL_STORAGE);
        //申请权限
        if (write != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
        }

        if (read != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }
        rvGuide = (RecyclerView) findViewById(R.id.rv_guide_down);
        downloadButton = (Button) findViewById(R.id.btn_guide_down);
        // A layout manager is set up front so the list has one before any data arrives;
        // showAppList later replaces it with a fresh one.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuide.setLayoutManager(linearLayoutManager);
        downloadButton.setOnClickListener(new DownloadAllClickListener(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.dialog_guide_down);
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarDrawable(this, getResources().getDrawable(R.drawable.shape_title_bg));
    }

    @Override
    protected void initData() {
        ApiClient.getInstance(this).requestModelList(new GuideDownDataCallback(this), "3", "");
    }

    final void showAppList(List<AppInfo> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvGuide.setLayoutManager(linearLayoutManager);
        // Each call builds a new adapter, so a second list replaces the first instead of being
        // merged into it.
        guideDownAdapter = new GuideDownAdapter(this, list, new GuideDownCheckListener(this));
        rvGuide.setAdapter(guideDownAdapter);
    }
}
