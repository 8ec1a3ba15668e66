/*
 * Gives subclasses shared references to the common title-bar views and a back button that finishes
 * the screen. Because the lookups run inside onCreate, a subclass that calls setContentView after
 * super.onCreate gets null in every view field. Several fields are aliases: context, activity and
 * hostActivity all hold this activity.
 */
package com.android.btgame.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.oem.zhyxt.R;

/**
 * The base of the app's screens. A subclass sets its layout before super.onCreate; onCreate then
 * finds the title bar views the layout has (those it lacks stay null) and runs the hooks:
 * initView, initViews, then initData.
 */
public class BaseActivity extends AppCompatActivity {

    public Context context;
    public Activity activity;
    public Activity hostActivity;

    /** The title; toolbarTitle is the same view. */
    public TextView titleText;
    public TextView toolbarTitle;
    /** The title with a drop-down arrow (refreshView) that list screens show instead. */
    public TextView dropTitleText;
    public View refreshView;
    public View searchView;
    /** The download manager button of list headers, and that of the plain title bar. */
    public View downloadView;
    public View downloadButton;
    /** The badge with the number of running downloads; appStatusView is the same view. */
    public TextView pointView;
    public TextView appStatusView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the lookups and hooks, so initView and later hooks may already use these
        // fields.
        context = this;
        activity = this;
        hostActivity = this;
        // findViewById returns null for ids the layout lacks, so a subclass must check any of
        // these fields its layout may omit.
        titleText = (TextView) findViewById(R.id.title);
        toolbarTitle = titleText;
        dropTitleText = (TextView) findViewById(R.id.title_drop);
        refreshView = findViewById(R.id.iv_title_drop);
        searchView = findViewById(R.id.iv_title_search);
        downloadView = findViewById(R.id.iv_title_down);
        downloadButton = findViewById(R.id.toolbar_down);
        pointView = (TextView) findViewById(R.id.v_point);
        appStatusView = pointView;
        View back = findViewById(R.id.nav_left_btn);
        // Only layouts with nav_left_btn get the back button, and its click just finishes the
        // activity.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The hooks run in this fixed order after the lookups; each default is empty, so
        // subclasses override only what they need.
        initView();
        initViews();
        initData();
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }
}
