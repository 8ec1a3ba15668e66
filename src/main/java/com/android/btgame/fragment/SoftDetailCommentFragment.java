/*
 * Shows a comment list tab filled by the host SoftDetailActivity. onCreateView inflates once,
 * builds a CommentAdapter over the fragment's comments list, and then registers as the activity's
 * comment callback. Each onCommentsLoaded call appends the delivered comments to that list and
 * asks the adapter to redraw. The lifecycle overrides, loadData and initView add no behavior.
 */
package com.android.btgame.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.adapter.CommentAdapter;
import com.android.btgame.model.AppComment;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Comment tab fed by the host activity through onCommentsLoaded. Its list only ever grows.
 */
public class SoftDetailCommentFragment extends BaseFragment implements SoftDetailActivity.CommentCallback , View.OnClickListener  {

    private Activity activity;
    private View rootView;
    /**
     * Starts empty and is never null. Deliveries are appended and the list is never cleared, so a
     * batch delivered twice appears twice.
     */
    List<AppComment> comments = new ArrayList<>();
    private RecyclerView recyclerView;
    private CommentAdapter commentAdapter;

    private void setupList(View view) {
        recyclerView = (RecyclerView) rootView.findViewById(R.id.comment_listview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is given this same list object, which onCommentsLoaded later appends to.
        commentAdapter = new CommentAdapter(comments, activity);
        recyclerView.setAdapter(commentAdapter);
    }

    @Override
    public void onCommentsLoaded(List<AppComment> appComments) {
        // appComments must be non-null, because addAll on null throws NullPointerException.
        comments.addAll(appComments);
        // Redraws the whole list rather than only the appended range.
        commentAdapter.notifyDataSetChanged();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {}
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = getActivity();
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated and registered only once. The adapter is created before the
        // activity can call onCommentsLoaded.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_comment, null);
            setupList(rootView);
            ((SoftDetailActivity) activity).setCommentCallback(this);
        }
        // Detaches the reused view from its old parent before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void loadData() {
    }

    @Override
    public void initView() {
    }
}
