/*
 * List screen for one model list. onCreate reads the list id, location, title and category id from
 * the Intent. initAdapter turns the location code into a list type and sets the category and
 * status. setupList requests the list for that location and id, and ModelListCallback handles the
 * reply with the recycler view and refresh listener.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.net.ApiClient;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import base.app.common.listener.RefreshListener;

public class ModelListActivity extends CommonListActivity {

    String listId,location,listTitle,catId;
    String extraParam;
    AppInfo appInfo;

    View advertHeaderView;
    ViewHolder viewHolder;


    /**
     * Wraps the header view and binds its model image through ButterKnife.
     */
    public static class ViewHolder {
        @BindView(R.id.iv_model)
        ImageView mIvModelAdvert;

        public ViewHolder(View headerView) {
            ButterKnife.bind(this, headerView);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }


    @Override
    protected void setupList(final XRecyclerView recyclerView, final RefreshListener refreshListener) {
        ApiClient.getInstance(this).requestModelList(new ModelListCallback(this,recyclerView,refreshListener),location,listId);
    }
    @Override
    protected void initAdapter() {
        // Location "100" or "250" gives type 6, "300" gives type 5 and "700" gives type 7. Any
        // other code leaves listType as it was. location must be non-null here.
        if(location.equals("100") || location.equals("250")){
            listType=6;
        }
        else if(location.equals("300")){
            listType=5;
        }
        else if(location.equals("700")){
            listType=7;
        }
        setCategory(listId,catId);
        updateStatus(location);
    }
    /**
     * 获取传递过来的数据
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate. With no Intent, every field stays null.
        Intent intent = getIntent();
        if (intent != null) {
            listId = intent.getStringExtra("list_id");
            location = intent.getStringExtra("location");
            listTitle = intent.getStringExtra("title");
            catId=intent.getStringExtra("catid");
            setTitleText(listTitle);

        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }


}
