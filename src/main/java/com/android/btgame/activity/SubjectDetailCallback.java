/*
 * Builds the subject detail header when the subject data arrives. The first entry of slist
 * supplies the banner logo, the HTML summary shown in both the brief and the short text views, and
 * the page title. The inflated header is then added to the recycler view, and the refresh listener
 * is told the load finished.
 */
package com.android.btgame.activity;

import android.text.Html;

import com.android.btgame.model.HomeSubjectInfo;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ImageLoadUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import base.app.common.listener.RefreshListener;

/**
 * 专题详情列表回调
 *
 */
class SubjectDetailCallback extends ApiCallback<HomeSubjectInfo> {
    final RefreshListener callback;
    final XRecyclerView recyclerView;

    final SubjectContentActivity activity;

    SubjectDetailCallback(SubjectContentActivity activity, XRecyclerView recyclerView, RefreshListener callback) {
        this.activity = activity;
        this.recyclerView = recyclerView;
        this.callback = callback;
    }

    @Override
    public void onSuccess(HomeSubjectInfo result) {
        // With an empty slist no header is added, but the refresh listener is still notified.
        if (result.getSlist().size() > 0) {
            activity.contentView = activity.getLayoutInflater().inflate(R.layout.tingwan_subject_detail_header, null);

            // The holder and contentView are stored on the activity, so its click handling can
            // reach the summary views.
            activity.holder = new SubjectContentActivity.ViewHolder(activity.contentView);

            ImageLoadUtil.loadImage(activity.context, result.getSlist().get(0).getLogo(), R.drawable.icon_default,
                    R.drawable.icon_default, activity.holder.ivSubjectAdvert, false);

            activity.holder.subBreifSummary.setText(Html.fromHtml(result.getSlist().get(0).getSummary()));
            activity.holder.shortSummary.setText(Html.fromHtml(result.getSlist().get(0).getSummary()));
            // Clicks on the open/close toggle are handled by the activity itself.
            activity.holder.openCloseTv.setOnClickListener(activity);

            activity.setTitleText(result.getSlist().get(0).getName());

            recyclerView.addHeaderView(activity.contentView);
        }
        callback.onSuccess();
    }

    @Override
    public void onFailure(String msg) {
        // A failure also reports onSuccess, so the caller's completion handling runs in both
        // cases.
        callback.onSuccess();

    }
}
