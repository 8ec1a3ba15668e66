/*
 * Shows one subject's content as a list screen built on CommonListActivity. onCreate reads the app
 * id and details from the intent before the base setup, initAdapter sets list type 2 for that id,
 * and setupList asks ApiClient for page 1 of the subject content, handing the list and refresh
 * listener to SubjectDetailCallback. The ViewHolder groups the summary views, and onClick switches
 * between the short and full summary.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import base.app.common.listener.RefreshListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.net.ApiClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

public class SubjectContentActivity extends CommonListActivity {
    private String appId;
    private String appName;
    private String summary;
    private String logoUrl;
    private String dateline;
    View contentView;
    ViewHolder holder;
    /**
     * Fields are filled by ButterKnife through the generated binding when the holder is built from
     * the header root view.
     */
    public static class ViewHolder{
        @BindView(R.id.iv_subject_advert)
        ImageView ivSubjectAdvert;
        @BindView(R.id.summary_soft)
        TextView subBreifSummary;
        @BindView(R.id.soft_summary_short)
        TextView shortSummary;
        @BindView(R.id.iv_open_close)
        ImageView openCloseTv;
    public  ViewHolder(View rootView){
        ButterKnife.bind(this,rootView);
        }
    }
    @Override
    protected void initAdapter(){
        listType=2;
        setCategory(appId, null);
    }

    /**
     * Starts collapsed, and each tap on iv_open_close flips it.
     */
    private boolean expanded=false;
    @Override
    public void onClick(View v) {
        // The base class click handling runs first, and this method only adds the summary toggle.
        super.onClick(v);
        if (v.getId() == R.id.iv_open_close){
            // When expanded, a tap hides the full summary, shows the short one and sets
            // arrow_open; when collapsed, it does the reverse with arrow_close.
            if (expanded){
                holder.subBreifSummary.setVisibility(View.GONE);
                holder.shortSummary.setVisibility(View.VISIBLE);
                holder.openCloseTv.setImageDrawable(getResources().getDrawable(R.drawable.arrow_open));
                expanded=false;
            }else{
                holder.openCloseTv.setImageDrawable(getResources().getDrawable(R.drawable.arrow_close));
                holder.subBreifSummary.setVisibility(View.VISIBLE);
                holder.shortSummary.setVisibility(View.GONE);
                expanded=true;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so appId and the rest are already set for
        // anything the base onCreate runs; without an intent they all stay null.
        Intent intent = getIntent();
        if(intent!=null){
            appId = intent.getStringExtra("appid");
            appName = intent.getStringExtra("appname");
            summary = intent.getStringExtra("summary");
            logoUrl = intent.getStringExtra("applogo");
            dateline = intent.getStringExtra("dateline");
        }
        super.onCreate(savedInstanceState);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void setupList(XRecyclerView mDataRecyclerView, RefreshListener coverCallback) {
        // Always requests page 1 for the current appId.
        ApiClient.getInstance(hostActivity).getSubjectContent(new SubjectDetailCallback(this,mDataRecyclerView,coverCallback),appId,1);
    }
}
