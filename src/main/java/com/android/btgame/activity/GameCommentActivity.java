/*
 * Lets the user rate and comment on a game. The rating bar starts at the "num" extra and the app
 * id comes from "appid". Separate listeners, each given this activity, handle rating taps, text
 * changes and submission, with maxLength and score kept as fields on the activity.
 */
package com.android.btgame.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.android.btgame.view.SimpleRatingBar;
import com.oem.zhyxt.R;

public class GameCommentActivity extends BaseActivity {

    private SimpleRatingBar ratingBar;
    EditText commentEdit;

            private  TextView submitText;
            TextView countText;
    int maxLength = 200;

    int score = 0;
    String appId = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.game_comment_activity);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        titleText.setText("评论");
        ratingBar = (SimpleRatingBar) findViewById(R.id.sub_ratingbar);
        commentEdit = (EditText)findViewById(R.id.et_game_comment_msg);
        submitText = (TextView)findViewById(R.id.tv_game_comment_sub);
        countText = (TextView) findViewById(R.id.tv_game_comment_num);
        commentEdit.setFocusable(true);
        // getIntExtra returns 0 when no score was passed, so the bar then starts empty.
        score  = getIntent().getIntExtra("num", 0);
        appId = getIntent().getStringExtra("appid");

        ratingBar.setRating(score,false);
        ratingBar.setOnRatingClickListener(new RatingListener(this));
        commentEdit.addTextChangedListener(new CommentTextWatcher(this));

        submitText.setOnClickListener(new CommentClickListener(this));
    }
}
