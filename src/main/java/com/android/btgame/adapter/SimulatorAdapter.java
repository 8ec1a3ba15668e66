/*
 * Lists emulator packages, each with a name and one action button whose label, colour and listener
 * depend on what is on external storage. If the package folder is absent, the row offers download.
 * If it exists, the row offers update when the stored version differs from the bean's version.
 * Otherwise, including when no version is stored, it offers delete. installSimulator copies the
 * bean's name, package and url into an AppInfo and starts a download into the folder that binding
 * checks, reporting back through a listener holding this adapter.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.SimulatorBean;
import com.android.btgame.util.ListUtil;
import com.oem.zhyxt.R;

import java.io.File;
import java.util.List;

public class SimulatorAdapter extends RecyclerView.Adapter<SimulatorAdapter.ViewHolder> {

    public List<SimulatorBean> items = null;
    Context context;

    public SimulatorAdapter(List<SimulatorBean> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Example: name "fc" and package "a.b" give the target <external storage
     * root>/OEM_jieji_game/fc/.lib/a.b, the folder onBindViewHolder tests for existence.
     */
    void installSimulator(SimulatorBean bean) {
        AppInfo appInfo = new AppInfo();
        appInfo.setMoniqileixing(bean.getName());
        appInfo.setMoniqibaoming(bean.getBaoming());
        appInfo.setMoniqiurl(bean.getUrl());
        String path = Environment.getExternalStorageDirectory().toString() + File.separator + "OEM_jieji_game" + File.separator + bean.getName() + File.separator + ".lib" + File.separator + bean.getBaoming();
        ListUtil.downloadEmu(appInfo, context, path, new SimulatorSuccessListener(this));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.simulator_layout_item, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getRname gives the shown label, while getName and getBaoming build the storage path.
        holder.nameView.setText(items.get(position).getRname());
        // getExternalStoragePublicDirectory appends this relative path to the external storage
        // root, which is the same location installSimulator downloads into.
        File file = Environment.getExternalStoragePublicDirectory("OEM_jieji_game"
                + File.separator + items.get(position).getName() + File.separator + ".lib" + File.separator + items.get(position).getBaoming());
        // Only existence is checked, so an empty or partly written folder still counts as
        // installed.
        if (!file.exists()) {
            holder.actionButton.setText("下载");
            holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_btn_simulator));
            holder.actionButton.setOnClickListener(new SimulatorDownloadClickListener(this, position));
        } else {
            // The version is looked up in user prefs by package name. A null result is handled the
            // same as a matching version.
            String version = UserPrefs.getEmuVersion(context, items.get(position).getBaoming());
            if (version != null) {
                // Versions are compared as exact strings, so "1.0" and "1.00" count as different;
                // getBanbenhao must be non-null. An equal version offers deletion.
                if (!items.get(position).getBanbenhao().equals(UserPrefs.getEmuVersion(context, items.get(position).getBaoming()))) {
                    holder.actionButton.setText("更新");
                    holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_btn_simulator));
                    holder.actionButton.setOnClickListener(new SimulatorUpdateClickListener(this, position));
                } else {
                    holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_btn_simulator));
                    holder.actionButton.setText("删除");
                    holder.actionButton.setOnClickListener(new SimulatorDeleteDialogClickListener(this, position));
                }
            } else {
                // No stored version: the row is shown as installed and current, with the gray
                // delete button.
                holder.actionButton.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_btn_simulator));
                holder.actionButton.setText("删除");
                holder.actionButton.setOnClickListener(new SimulatorDeleteDialogClickListener(this, position));
            }
        }
    }

    /**
     * Views are looked up once per holder, so each bind only sets text, background and listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        Button actionButton;

        public ViewHolder(View view) {
            super(view);
            nameView = (TextView) view.findViewById(R.id.simulator_name);
            actionButton = (Button) view.findViewById(R.id.simulator_btn);
        }
    }
}
