/*
 * Shows emulator management as a two-level tree. initViews registers an install listener, hides
 * the download icon and badge, and finds the list; initData requests the simulator info, and
 * buildTree, given that reply, turns it into TreeNode entries for a SimulatorListAdapter. onResume
 * redraws the adapter once it exists, so rows reflect changes made while the screen was away.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.btgame.adapter.SimulatorListAdapter;
import com.android.btgame.model.SimulatorInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.receiver.AppInstallworkReceiver;
import com.android.btgame.view.tree.TreeAdapter;
import com.android.btgame.view.tree.TreeNode;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模拟器管理界面
 */
public class SimulatorActivity extends BaseActivity {
    ListView listView;
    TreeAdapter adapter;
    protected List<TreeNode> nodes= new ArrayList<TreeNode>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.simulator_layou);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initViews() {
        AppInstallworkReceiver.register(this, new SimulatorInstallListener(this));
        findViewById(R.id.v_point).setVisibility(View.GONE);
        findViewById(R.id.toolbar_down).setVisibility(View.GONE);
        titleText.setText("模拟器管理");
        listView=(ListView) findViewById(R.id.lv_tree);
    }

    @Override
    protected void initData() {
        ApiClient.getInstance(this).getSimulatorInfo(new SimulatorInfoCallback(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // adapter stays null until buildTree runs, so an early resume skips the redraw.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Each title becomes a root node with id i as a string and parent "-1", and each sub-item
     * becomes a child with id j and parent i, e.g. the third item under the second title is node
     * (2, "1"). nodes is appended to on each call, not cleared.
     */
    final void buildTree(SimulatorInfo info){

        for(int i=0;i<info.getData().size();i++){
            SimulatorInfo.SimulatorTitle simulatorTitle=info.getData().get(i);
            nodes.add(new TreeNode(i+"", "-1", simulatorTitle.getRname()));
            for(int j=0;j<simulatorTitle.getSubdata().size();j++){
                nodes.add(new TreeNode(j,i+"",simulatorTitle.getSubdata().get(j).getRname(),simulatorTitle.getSubdata().get(j)));
            }
        }
        //设置适配器
        adapter = new SimulatorListAdapter(listView, this, nodes, 1,
                R.drawable.tree_ex, R.drawable.tree_ec);
        listView.setAdapter(adapter);
    }

}
