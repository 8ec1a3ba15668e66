/*
 * Checks TreeAdapter with two groups of children. All groups start open. A tap on a group row
 * hides or shows only its children and swaps its icon, and a tap on a child changes nothing.
 */
package com.android.btgame.view.tree;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TreeAdapterTest {

    /** Two emulator groups built as SimulatorActivity.buildTree does: entry ids restart at 0. */
    @Test
    public void groupsStartOpenAndATapClosesOrOpensOnlyThatGroup() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        ListView listView = new ListView(activity);
        List<TreeNode> nodes = new ArrayList<>();
        nodes.add(new TreeNode("0", "-1", "街机"));
        // Children are tied to their group by the parent string "0" or "1". fba and gba share int
        // id 0.
        nodes.add(new TreeNode(0, "0", "fba", "bean-a"));
        nodes.add(new TreeNode(1, "0", "mame", "bean-b"));
        nodes.add(new TreeNode("1", "-1", "掌机"));
        nodes.add(new TreeNode(0, "1", "gba", "bean-c"));
        // 11 is the icon of an open group and 22 that of a closed one, as the checks after the
        // taps show; children report -1.
        TreeAdapter adapter = new TreeAdapter(listView, activity, nodes, 1, 11, 22) {
            @Override
            public View getConvertView(TreeNode node, int position, View convertView, ViewGroup parent) {
                TextView view = new TextView(mContext);
                view.setText(node.getName());
                return view;
            }
        };
        listView.setAdapter(adapter);

        assertEquals("[街机, fba, mame, 掌机, gba]", names(adapter));
        assertEquals(11, ((TreeNode) adapter.getItem(0)).getIcon());
        assertEquals(-1, ((TreeNode) adapter.getItem(1)).getIcon());

        // Position 0 is the first group row; closing it removes fba and mame.
        listView.performItemClick(null, 0, 0);
        assertEquals("[街机, 掌机, gba]", names(adapter));
        assertEquals(22, ((TreeNode) adapter.getItem(0)).getIcon());

        // Position 2 in the shortened list is gba, a child, so the list stays the same.
        listView.performItemClick(null, 2, 0);
        assertEquals("[街机, 掌机, gba]", names(adapter));
        listView.performItemClick(null, 0, 0);
        assertEquals("[街机, fba, mame, 掌机, gba]", names(adapter));
    }

    /**
     * Lists the names of the visible rows in adapter order, for a one-line comparison.
     */
    private static String names(TreeAdapter adapter) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((TreeNode) adapter.getItem(i)).getName());
        }
        return names.toString();
    }
}
