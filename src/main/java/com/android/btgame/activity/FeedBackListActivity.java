/*
 * Shows the current user's feedback threads with a reply box that opens inside the screen. Each
 * onResume reloads page 1 through loadMessages with a FeedBackListCallback bound to this activity.
 * initData separately sends a user-message request with "1" as its last argument. showMessages
 * installs a new adapter over a given list. Tapping an item records the reply target and position
 * and opens the box with the keyboard; pausing hides both.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.btgame.adapter.FeedBackTitleAdapter;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.UserMsgListBean;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.AvatarUtil;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.oem.zhyxt.R;

import java.util.ArrayList;

import base.app.common.listener.FeedBackListener;

public class FeedBackListActivity extends BaseActivity implements FeedBackListener {

    XRecyclerView recyclerView;

    FeedBackTitleAdapter adapter;

    ArrayList<UserMsgListBean> messages = new ArrayList<>();

    /**
     * The page sent by loadMessages; onResume resets it to 1.
     */
    int page = 1;


    EditText replyEdit;

    private ImageView toolbarButton;

    private LinearLayout replyLayout;

    private Button submitButton;

    private ImageView headImage;

    /**
     * replyTo and replyPosition are set by onItemClick before the reply box opens.
     */
    String replyTo;

    int replyPosition;

    @Override
    protected void initData() {
        requestList();
    }

    @Override
    protected void initViews() {
        titleText.setText("意见反馈");
        replyLayout = (LinearLayout) findViewById(R.id.ll_feedback_list);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_feedback_list);
        toolbarButton = (ImageView) findViewById(R.id.toolbar_feedback);
        toolbarButton.setOnClickListener(new FeedBackOpenListener(this));
        replyEdit = (EditText) findViewById(R.id.et_huifu);
        submitButton = (Button) findViewById(R.id.btn_submit);
        headImage = (ImageView) findViewById(R.id.iv_head);
        AvatarUtil.loadAvatar(context, headImage);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new FeedBackRefreshListener(this));
        // The submit listener receives this activity, whose replyTo, replyPosition and replyEdit
        // hold the state of the current reply.
        submitButton.setOnClickListener(new ReplyClickListener(this));
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_list);
        super.onCreate(savedInstanceState);

    }

    private void requestList() {
        ApiClient.getInstance(this).requestUserMessages(new FeedBackCallback(this), UserPrefs.getUserId(this), "1");
    }

    final void loadMessages() {
        ApiClient.getInstance(this).requestFeedbackList(new FeedBackListCallback(this), UserPrefs.getUserId(this), page);
    }

    final void hideReplyBox() {
        replyLayout.setVisibility(View.GONE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //得到InputMethodManager的实例
        // peekDecorView returns null when the window has no decor view yet, so the result is
        // checked before its token is used.
        View v = getWindow().peekDecorView();
        if (v != null) {
            //如果为空就不用关闭输入法了。不然会崩溃
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * A new layout manager and adapter are installed on every call, so the list is rebuilt from
     * the start each time.
     */
    final void showMessages(ArrayList<UserMsgListBean> beanArrayList) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new FeedBackTitleAdapter(context, beanArrayList, this);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hiding the box on pause also closes the keyboard before the activity leaves the screen.
        hideReplyBox();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every return to the screen starts again from the first page.
        page = 1;
        loadMessages();
    }

    @Override
    public void onItemClick(String replyTo, int position) {
        this.replyPosition = position;
        this.replyTo = replyTo;

        // Focus is requested first because showSoftInput opens the keyboard for a view that has
        // focus.
        replyEdit.requestFocus();//输入框获取焦点
        replyLayout.setVisibility(View.VISIBLE);
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE); //为了弹出键盘
        imm.showSoftInput(replyEdit, InputMethodManager.SHOW_IMPLICIT);//SHOW_IMPLICIT隐式弹出：非主动弹出
    }

    @Override
    public void onItemDeleted(int position) {
        // position indexes messages directly, and then the whole adapter is redrawn.
        this.messages.remove(position);
        this.adapter.notifyDataSetChanged();
    }
}
