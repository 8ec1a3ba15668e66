/*
 * Turns the fragment's two visibility signals, the pager's user-visible hint and show/hide, into
 * one private visibilityChanged call, made only once a view exists. onViewCreated reports the
 * first showing when the fragment is already visible at that point. Later changes come from
 * setUserVisibleHint and onHiddenChanged. Subclasses override only the empty hooks they need.
 */
package com.android.btgame.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * The base of the app's pages. A subclass inflates rootView in onCreateView and runs its own
 * hooks from there. The base tells it when it is shown or hidden (in a pager, or by show/hide):
 * onLazyLoad the first time it is shown, then onVisibleChanged and onUserVisibilityChanged on
 * every change once its view exists.
 */
public class BaseFragment extends Fragment {

    public View rootView;
    public Activity activity;
    /**
     * activity, hostActivity and mActivity are all the same Activity, set in onAttach.
     */
    public Activity hostActivity;
    public Activity mActivity;
    public Context context;

    protected String title;
    protected String keyword;

    private boolean lazyLoaded;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        activity = getActivity();
        hostActivity = activity;
        mActivity = activity;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Both signals must agree: visible in the pager and not hidden.
        if (getUserVisibleHint() && !isHidden()) {
            visibilityChanged(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Read before super stores the new value, so a repeated hint with the same value is not
        // reported again.
        boolean changed = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // A hint set before the view exists is not reported here; onViewCreated picks it up from
        // getUserVisibleHint.
        if (changed && getView() != null) {
            visibilityChanged(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (getView() != null) {
            visibilityChanged(!hidden);
        }
    }

    private void visibilityChanged(boolean visible) {
        if (visible && !lazyLoaded) {
            // The flag is never reset, so onLazyLoad runs once per fragment instance, even if its
            // view is destroyed and made again.
            lazyLoaded = true;
            onLazyLoad();
        }
        // The order is fixed: the lazy load first, then onVisibleChanged, then
        // onUserVisibilityChanged, each with the same value.
        onVisibleChanged(visible);
        onUserVisibilityChanged(visible);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void applyKeyword(String keyword) {
        this.keyword = keyword;
    }

    protected void initView() {
    }

    protected void initViews() {
    }

    protected void initHeadView() {
    }

    protected void initData() {
    }

    protected void loadData() {
    }

    protected void onLazyLoad() {
    }

    protected void onVisibleChanged(boolean visible) {
    }

    protected void onUserVisibilityChanged(boolean visible) {
    }
}
