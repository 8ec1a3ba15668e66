/*
 * The constructor links nodes to their parents and children, flattens them depth first into
 * allNodes, sets the starting expanded state and hooks the ListView's item clicks to
 * expandOrCollapse. refreshVisible rebuilds visibleNodes, and the overridden notifyDataSetChanged
 * calls it first, so every count and lookup works on the current visible list. getView gets the
 * row from the subclass and indents it by level.
 */
package com.android.btgame.view.tree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * A grouped list on a ListView: each node hangs under the group whose id its parent id names,
 * groups down to defaultExpandLevel start open, and tapping a group opens or closes it. Subclasses
 * draw each visible node in getConvertView.
 */
public abstract class TreeAdapter extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater inflater;
    private final List<TreeNode> allNodes = new ArrayList<>();
    private final List<TreeNode> visibleNodes = new ArrayList<>();
    private final int expandedIcon;
    private final int collapsedIcon;

    public TreeAdapter(ListView listView, Context context, List<TreeNode> nodes, int defaultExpandLevel) {
        this(listView, context, nodes, defaultExpandLevel, -1, -1);
    }

    public TreeAdapter(ListView listView, Context context, List<TreeNode> nodes, int defaultExpandLevel,
                       int expandedIcon, int collapsedIcon) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
        this.expandedIcon = expandedIcon;
        this.collapsedIcon = collapsedIcon;
        // Links from an earlier adapter are cleared, so nodes reused in a new adapter are not
        // linked twice.
        for (TreeNode node : nodes) {
            node.parent = null;
            node.children.clear();
        }
        // Each node takes the first non-leaf node in the list whose id equals its parentId, and a
        // node without such a match stays a root. This is quadratic in the number of nodes, and a
        // null group id throws.
        for (TreeNode node : nodes) {
            for (TreeNode group : nodes) {
                if (!group.leaf && group != node && group.id.equals(node.parentId)) {
                    node.parent = group;
                    group.children.add(node);
                    break;
                }
            }
        }
        // Starting from the roots gives pre-order, so each group is followed by its children in
        // list order. Nodes whose parent ids form a loop never reach a root and are left out.
        addInOrder(nodes, null);
        for (TreeNode node : allNodes) {
            node.expanded = node.getLevel() < defaultExpandLevel;
        }
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions include header views, so these are subtracted to index
                // visibleNodes; a tap on a header gives a negative index, which expandOrCollapse
                // ignores.
                expandOrCollapse(position - ((ListView) parent).getHeaderViewsCount());
            }
        });
        refreshVisible();
    }

    private void addInOrder(List<TreeNode> nodes, TreeNode parent) {
        for (TreeNode node : nodes) {
            if (node.parent == parent) {
                allNodes.add(node);
                addInOrder(node.children, node);
            }
        }
    }

    /** Opens a closed group or closes an open one; entries do nothing. */
    public void expandOrCollapse(int position) {
        if (position < 0 || position >= visibleNodes.size()) {
            return;
        }
        TreeNode node = visibleNodes.get(position);
        // Only nodes with children toggle, and notifyDataSetChanged then rebuilds the visible
        // list.
        if (!node.children.isEmpty()) {
            node.expanded = !node.expanded;
            notifyDataSetChanged();
        }
    }

    private void refreshVisible() {
        visibleNodes.clear();
        for (TreeNode node : allNodes) {
            // Childless nodes get -1 as their icon; groups get the expanded or collapsed icon,
            // which is also -1 when the short constructor was used.
            node.icon = node.children.isEmpty() ? -1 : (node.expanded ? expandedIcon : collapsedIcon);
            if (node.isVisible()) {
                visibleNodes.add(node);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        refreshVisible();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visibleNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return visibleNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TreeNode node = visibleNodes.get(position);
        convertView = getConvertView(node, position, convertView, parent);
        // Indents 20 dp per level, replacing the row's left padding; level 2 at density 2 gives 80
        // px.
        int indent = (int) (node.getLevel() * 20 * mContext.getResources().getDisplayMetrics().density);
        convertView.setPadding(indent, convertView.getPaddingTop(), convertView.getPaddingRight(),
                convertView.getPaddingBottom());
        return convertView;
    }

    public abstract View getConvertView(TreeNode node, int position, View convertView, ViewGroup parent);
}
