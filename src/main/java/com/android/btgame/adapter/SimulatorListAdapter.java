/*
 * Tree-list adapter for emulators. Each row shows the node's icon and name, and rows that carry a
 * SimulatorBean also get an action button whose label, color and click listener depend on install
 * state. For nds and n64 the state comes from the installed package and its version code. For
 * other types it comes from whether an entry exists under the public OEM_jieji_game/<name>/.lib
 * folder and from the version saved in UserPrefs. installSimulator and deleteSimulator are
 * package-private so other classes in this package can start a download or a removal.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.btgame.common.UserPrefs;
import com.android.btgame.dao.AppInfo;
import com.android.btgame.model.SimulatorBean;
import com.android.btgame.util.DialogUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ListUtil;
import com.android.btgame.util.PackageUtil;
import com.android.btgame.view.tree.TreeAdapter;
import com.android.btgame.view.tree.TreeNode;
import com.oem.zhyxt.R;

import java.io.File;
import java.util.List;

public class SimulatorListAdapter extends TreeAdapter {
    Context context;

    public SimulatorListAdapter(ListView listView, Context context, List<TreeNode> list, int defaultExpandLevel) {
        super(listView, context, list, defaultExpandLevel);
        this.context = context;
    }

    public SimulatorListAdapter(ListView listView, Context context, List<TreeNode> list, int defaultExpandLevel, int nameId, int iconId) {
        super(listView, context, list, defaultExpandLevel, nameId, iconId);
        this.context = context;
    }

    /**
     * Cached in the row view's tag so a recycled row reuses its child views instead of looking
     * them up again.
     */
    private final class ViewHolder {
        ImageView icon;
        TextView name;
        Button button;
    }

    @Override
    public View getConvertView(final TreeNode node, int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.tree_item, parent, false);
            holder.name = (TextView) convertView
                    .findViewById(R.id.simulator_name);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.button = (Button) convertView.findViewById(R.id.simulator_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // An icon of -1 means the node has none. INVISIBLE keeps the icon's space, so names stay
        // aligned.
        if (node.getIcon() == -1) {
            holder.icon.setVisibility(View.INVISIBLE);
        } else {
            holder.icon.setVisibility(View.VISIBLE);
            holder.icon.setImageResource(node.getIcon());
        }
        // Nodes without a bean get no action button.
        if (node.getBean() == null) {
            holder.button.setVisibility(View.GONE);
        } else {
            holder.button.setVisibility(View.VISIBLE);
            final SimulatorBean simulatorBean = (SimulatorBean) node.getBean();
            String pkgName = simulatorBean.getBaoming();

            // nds and n64 emulators are installed as apps, the others are unpacked into a folder
            if (simulatorBean.getName().equals("nds") || simulatorBean.getName().equals("n64")) {
                if (!PackageUtil.isInstalled(mContext, pkgName)) {
                    holder.button.setText("下载");
                    holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_btn_simulator));
                    holder.button.setOnClickListener(new SimulatorListDownloadClickListener(this, simulatorBean));
                } else if (!simulatorBean.getBanbenhao().equals(PackageUtil.getVersionCode(mContext, pkgName)+"")){
                    holder.button.setText("更新");
                    holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_btn_simulator));
                    holder.button.setOnClickListener(new ApkSimulatorUpdateClickListener(this,simulatorBean));
                }else {
                    holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_btn_simulator));
                    holder.button.setText("卸载");
                    holder.button.setOnClickListener(new ApkSimulatorUninstallClickListener(this, simulatorBean));
                }

            } else {
                // Only the existence of this entry decides between download and the other buttons.
                File file2 = Environment.getExternalStoragePublicDirectory("OEM_jieji_game" + File.separator + simulatorBean.getName() + File.separator + ".lib" + File.separator + simulatorBean.getBaoming());
                if (!file2.exists()) {
                    holder.button.setText("下载");
                    holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_btn_simulator));
                    holder.button.setOnClickListener(new SimulatorListDownloadClickListener(this, simulatorBean));
                } else if (UserPrefs.getEmuVersion(context, simulatorBean.getBaoming()) != null) {
                    // A matching saved version shows delete. A differing one shows update, which
                    // goes through SimulatorDeleteFileClickListener.
                    if (simulatorBean.getBanbenhao().equals(UserPrefs.getEmuVersion(context, simulatorBean.getBaoming()))) {
                        holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_btn_simulator));
                        holder.button.setText("删除");
                        holder.button.setOnClickListener(new SimulatorListDeleteClickListener(this, simulatorBean));
                    } else {
                        holder.button.setText("更新");
                        holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_blue_btn_simulator));
                        holder.button.setOnClickListener(new SimulatorDeleteFileClickListener(this, simulatorBean));
                    }
                } else {
                    holder.button.setBackground(context.getResources().getDrawable(R.drawable.bg_gray_btn_simulator));
                    holder.button.setText("删除");
                    holder.button.setOnClickListener(new SimulatorListDeleteClickListener(this, simulatorBean));
                }
            }
        }
        holder.name.setText(node.getName());

        return convertView;
    }

    /**
     * Builds an AppInfo that only carries emulator fields so that ListUtil.downloadEmu can be
     * reused. The download target ends in getEmuname(), while getConvertView and
     * DeleteConfirmListener use a path ending in getBaoming().
     */
    void installSimulator(final SimulatorBean simulatorBean) {
        AppInfo appInfo = new AppInfo();
        appInfo.setMoniqileixing(simulatorBean.getName());
        appInfo.setMoniqibaoming(simulatorBean.getBaoming());
        appInfo.setMoniqiurl(simulatorBean.getUrl());
        appInfo.setMoniqibanbenhao(simulatorBean.getBanbenhao());
        appInfo.setIsext(simulatorBean.getIsext());
        String emuPath = Environment.getExternalStorageDirectory().toString() + File.separator + "OEM_jieji_game" + File.separator +
                simulatorBean.getName() + File.separator + ".lib" + File.separator + simulatorBean.getEmuname();
        // The callback receives this adapter so it can act on the list when the download finishes.
        ListUtil.downloadEmu(appInfo, context, emuPath, new SimulatorDownloadCallback(this));
    }

    /**
     * nds and n64 are removed at once, with no dialog: the matching .apk file is deleted and
     * GameUtils.uninstallApk is called. Other types ask for confirmation first.
     */
    void deleteSimulator(SimulatorBean simulatorBean) {
        if (simulatorBean.getName().equals("nds") || simulatorBean.getName().equals("n64")) {
            // The same .lib path as getConvertView, with ".apk" appended.
            File file2 = new File(Environment.getExternalStoragePublicDirectory("OEM_jieji_game" + File.separator + simulatorBean.getName() + File.separator + ".lib" + File.separator + simulatorBean.getBaoming()).getPath() + ".apk");
            file2.delete();
            GameUtils.uninstallApk(mContext, simulatorBean.getBaoming());
        } else {
            // The message is formatted with getRname(). DeleteConfirmListener does the deletion
            // only after the user confirms.
            DialogUtil.showConfirmDialog(context, "确定删除", String.format("确定删除%s吗？", simulatorBean.getRname()), new DeleteConfirmListener(this, simulatorBean));
        }
    }
}
