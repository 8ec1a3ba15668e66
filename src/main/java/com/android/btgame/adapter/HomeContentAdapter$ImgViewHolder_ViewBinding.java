/*
 * Connects an ImgViewHolder to its row view: the title, more button, HomeCustBanner and title bar
 * are found in source by id and stored in the holder, and unbind clears them and then the target,
 * so unbind works once.
 */
package com.android.btgame.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.android.btgame.view.HomeCustBanner;
import com.oem.zhyxt.R;

public class HomeContentAdapter$ImgViewHolder_ViewBinding<T extends HomeContentAdapter.ImgViewHolder> implements Unbinder {
    protected T target;

    @android.support.annotation.UiThread
    public HomeContentAdapter$ImgViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvHomeTitle = Utils.findRequiredViewAsType(source, R.id.tv_item_home_title, "field 'mTvHomeTitle'", TextView.class);
        target.mTvHomeMore = Utils.findRequiredViewAsType(source, R.id.icon_more, "field 'mTvHomeMore'", TextView.class);
        // findRequiredViewAsType fails with IllegalStateException when the layout lacks
        // homecustbanner or that view is not a HomeCustBanner.
        target.mCustBanner = Utils.findRequiredViewAsType(source, R.id.homecustbanner, "field 'mCustBanner'", HomeCustBanner.class);
        target.mLlModeTitle = Utils.findRequiredViewAsType(source, R.id.mode_title, "field 'mLlModeTitle'", LinearLayout.class);
    }

    @android.support.annotation.CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mTvHomeTitle = null;
        target.mTvHomeMore = null;
        target.mCustBanner = null;
        target.mLlModeTitle = null;

        // With target null, any later unbind stops at the check above.
        this.target = null;
    }
}
