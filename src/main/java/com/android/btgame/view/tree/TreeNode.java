/*
 * A row of a two-level tree. A group made with a String id collects the nodes whose parentId
 * matches it. An entry made with an int id carries a bean and is always a leaf. Level and
 * visibility are not stored: each is worked out by walking the parent links upward, so a node is
 * shown only while every ancestor above it is expanded.
 */
package com.android.btgame.view.tree;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a TreeAdapter: a group (made with a String id) whose children name it as parent, or an
 * entry carrying a bean. Entries are leaves: their ids are only places within their group, so no
 * node is ever hung under one.
 */
public class TreeNode {
    final String id;
    final String parentId;
    private final String name;
    private final Object bean;
    final boolean leaf;
    /**
     * Nothing in this class sets it. Null marks a root, which gives level 0 and is always visible.
     */
    TreeNode parent;
    final List<TreeNode> children = new ArrayList<>();
    boolean expanded;
    int icon = -1;

    public TreeNode(String id, String parentId, String name) {
        this(id, parentId, name, null, false);
    }

    public TreeNode(int id, String parentId, String name, Object bean) {
        // The int id becomes a String so both kinds of node share one id field; leaf is fixed to
        // true here and false in the group constructor.
        this(String.valueOf(id), parentId, name, bean, true);
    }

    private TreeNode(String id, String parentId, String name, Object bean, boolean leaf) {
        this.id = id;
        this.parentId = parentId;
        this.name = name;
        this.bean = bean;
        this.leaf = leaf;
    }

    public String getName() {
        return name;
    }

    public Object getBean() {
        return bean;
    }

    /** The expand or collapse arrow of a group with children, -1 for anything else. */
    public int getIcon() {
        return icon;
    }

    /**
     * Adds one per parent link. A root is 0, its child 1, and that child's child 2.
     */
    int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    /**
     * Checks ancestors recursively, so collapsing any group hides every node below it at once,
     * however deep.
     */
    boolean isVisible() {
        return parent == null || (parent.expanded && parent.isVisible());
    }
}
