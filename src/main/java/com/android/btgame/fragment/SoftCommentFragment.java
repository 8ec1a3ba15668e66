/*
 * Shows an app's comment tab: a score capped at 10 with a star bar, a paged comment list requested
 * through ApiClient, and a rating bar that can be tapped only when the host activity's progress
 * text matches a fixed label. onCreate reads the app id and score from the arguments. onCreateView
 * inflates the layout once, and then initView wires the views and registers on the event bus while
 * loadData requests the page held in page. CommentLoadCallback and CommentLoadListener both
 * receive this fragment, and each CommentEvent appends one comment to the adapter on the main
 * thread.
 */
package com.android.btgame.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.adapter.DetailCommentAdapter;
import com.android.btgame.model.CommentBean;
import com.android.btgame.view.SimpleRatingBar;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.event.bus.core.BusHelper;
import app.event.bus.core.CommentEvent;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.DensityUtil;

public class SoftCommentFragment extends BaseFragment {


    /**
     * Raw score string from the "pingfen" argument. initView parses it with Float.parseFloat, so
     * it must hold a number by then.
     */
    private String score;
    String appId;
    private TextView scoreText; //评分
    TextView scoreNumText; //评论人数
    XRecyclerView rv_comment;
    DetailCommentAdapter commentAdapter;
    private View rootView;
    /**
     * Page number sent by loadData, starting at 1.
     */
    int page = 1;
    List<CommentBean> comments = new ArrayList<>();
    private TextView wait_tv;
    SimpleRatingBar commentRatingBar, scoreRatingBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
        Bundle arguments = getArguments();
        if (arguments != null) {
            appId = arguments.getString("appid");
            score = arguments.getString("pingfen");
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is built, wired and loaded only on the first call. Later calls reuse it, so
        // initView and loadData do not run again for a recreated view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_detail_comment, null);
            initView();
            loadData();
        }
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CommentEvent event) {
        // Relies on setupRecycler having created commentAdapter before any CommentEvent arrives.
        commentAdapter.addComment(event.getComment());
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        // Acts only when the tab is shown, once its view exists (the base calls this then). Hiding
        // the tab leaves the click state as it was.
        if (isVisibleToUser) {
            // Casts the host to SoftDetailActivity. Commenting is enabled only when its progress
            // text equals this exact label, and any other text disables the bar.
            if (((SoftDetailActivity) getActivity()).getProgressText().equals("启动")) {
                commentRatingBar.setClickable(true);
                wait_tv.setText("点击任意星星来评论");
            } else {
                commentRatingBar.setClickable(false);
                wait_tv.setText("安装后可评论");
            }
        }
    }

    final void setupRecycler(List<CommentBean> list) {
        rv_comment.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        rv_comment.setItemViewCacheSize(10);
        rv_comment.setRefreshProgressStyle(21);
        //设置下拉刷新不可用
        rv_comment.setPullRefreshEnabled(false);
        //设置加载更多监听
        rv_comment.setLoadingListener(new CommentLoadListener(this));
        commentAdapter = new DetailCommentAdapter(getActivity(), list);
        rv_comment.setAdapter(commentAdapter);
    }

    @Override
    public void loadData() {
        // The page goes out as a decimal string, so page 1 is sent as "1".
        ApiClient.getInstance(getActivity()).getComments(new CommentLoadCallback(this),
                appId, "" + page);
    }

    @Override
    public void initView() {
        // Registration happens once per inflation, which lets onEvent receive CommentEvent posts.
        BusHelper.register(this);
        wait_tv = (TextView) rootView.findViewById(R.id.tv_frament_wait);
        scoreText = (TextView) rootView.findViewById(R.id.tv_comment_pingfen);
        // The score is parsed twice and capped at 10.0. For example "12.5" shows "10.0" and "8.4"
        // shows "8.4".
        scoreText.setText((Float.parseFloat(score) > 10.0F ? 10.0F : Float.parseFloat(score)) + ""); //最大值为10
        scoreNumText = (TextView) rootView.findViewById(R.id.tv_pingfen_num);
        rv_comment = (XRecyclerView) rootView.findViewById(R.id.rv_comment);
        commentRatingBar = (SimpleRatingBar) rootView.findViewById(R.id.ratingbar1);
        scoreRatingBar = (SimpleRatingBar) rootView.findViewById(R.id.ratingbar);
        scoreRatingBar.setClickable(false);
        scoreRatingBar.setImageLength(DensityUtil.dip2px(getActivity(), 10.0F));
        // The cast to int happens before halving, so integer division applies: "8.4" becomes 8 and
        // then 4 stars, and "9.9" becomes 9 and then 4. The bar is not capped, so "12" gives 6.
        scoreRatingBar.setRating((int) Float.parseFloat(score) / 2, false);
        // Taps on the comment bar go to RatingClickListener, which gets this fragment.
        commentRatingBar.setOnRatingClickListener(new RatingClickListener(SoftCommentFragment.this));
    }
}
