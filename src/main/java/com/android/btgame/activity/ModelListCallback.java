/*
 * Loads the advert header for ModelListActivity. When the reply has at least one item, the first
 * becomes appInfo, a header view is inflated, its image is loaded and wired to
 * AdvertClickListener, and the header is added to the list. Success and error both call the
 * RefreshListener, so the list continues loading whether or not an advert exists.
 */
package com.android.btgame.activity;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.widget.LinearLayout;

import base.app.common.listener.RefreshListener;

import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ImageLoadUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

class ModelListCallback extends ApiCallback<DataListBean> {
    final ModelListActivity activity;
    final XRecyclerView recyclerView;
    final RefreshListener refreshCallback;

    ModelListCallback(ModelListActivity activity, XRecyclerView recyclerView, RefreshListener refreshCallback) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.refreshCallback = refreshCallback;

    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onSuccess(DataListBean resultBean) {
        // Only the first entry is used; an empty list adds no header.
        if (resultBean.getData().size() > 0) {
            activity.appInfo = resultBean.getData().get(0);
            // Inflating without a parent drops the root's XML layout params, so match-parent width
            // and wrap-content height are set by hand below.
            activity.advertHeaderView = activity.getLayoutInflater().inflate(R.layout.activity_model_list, null);
            activity.advertHeaderView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            activity.viewHolder = new ModelListActivity.ViewHolder(activity.advertHeaderView);
            // Image loading is skipped once the host activity is destroyed; isDestroyed needs API
            // 17, which the RequiresApi annotation covers.
            if (!activity.hostActivity.isDestroyed()) {
                ImageLoadUtil.loadImage(activity.hostActivity, activity.appInfo.getAdlogo(), R.drawable.icon_default, R.drawable.icon_default, activity.viewHolder.mIvModelAdvert, false);
            }
            // The listener gets this callback so it reads appInfo, location and listId from the
            // activity at click time.
            activity.viewHolder.mIvModelAdvert.setOnClickListener(new AdvertClickListener(this));
            recyclerView.addHeaderView(activity.advertHeaderView);
        }
        refreshCallback.onSuccess();
    }

    @Override
    public void onError(String error) {
        // An error also reports success, so the list still loads, just without the header.
        refreshCallback.onSuccess();

    }
}
