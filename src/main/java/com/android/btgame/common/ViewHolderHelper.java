/*
 * Inflates a list row once and keeps a cache from view id to child view for that row, reachable
 * from the row through its tag. An adapter calls get with the row it was handed, then getView for
 * each child, then getConvertView to return the row. Every row passed to get must have been made
 * here, since its tag is cast back to this class.
 */
package com.android.btgame.common;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A list row and the views found in it, kept in the row's tag so a recycled row is not searched
 * again.
 */
public class ViewHolderHelper {

    /**
     * Children already found in this row, keyed by view id, so each id is searched only once per
     * row.
     */
    private final SparseArray<View> views = new SparseArray<>();
    private final View convertView;

    private ViewHolderHelper(Context context, ViewGroup parent, int layoutId) {
        // Inflated against parent so it gets the parent's layout params, but not attached, because
        // the list attaches the row itself.
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // Without this tag, get could not find the helper again when the row is recycled.
        convertView.setTag(this);
    }

    /** The helper of convertView, or of a new row when there is none to reuse. */
    public static ViewHolderHelper get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolderHelper(context, parent, layoutId);
        }
        // A row not made by this class fails here with a ClassCastException.
        return (ViewHolderHelper) convertView.getTag();
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return view;
    }

    public View getConvertView() {
        return convertView;
    }
}
