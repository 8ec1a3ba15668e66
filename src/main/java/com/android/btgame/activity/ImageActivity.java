/*
 * Image viewer with a fixed title, a back button that finishes it, and a download area that stays
 * hidden. The zoomable SubsamplingScaleImageView uses a custom minimum scale type. Its touches go
 * to ImageTouchListener, and an ImageGestureListener for this activity is given to a
 * GestureDetector built in onCreate.
 */
package com.android.btgame.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.oem.zhyxt.R;

public class ImageActivity extends Activity implements View.OnClickListener {
    SubsamplingScaleImageView iv_setting;
    ImageView iv_back;
    RelativeLayout iv_download;
    TextView title;

    public ImageActivity() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button's id is handled; clicks from any other view fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.nav_left_btn:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image);
        iv_setting = (SubsamplingScaleImageView) this.findViewById(R.id.iv_setting1);
        title = (TextView) findViewById(R.id.title);
        title.setText("为什么将星玩APP内游戏添加到桌面后桌面上找不到游戏图标");
        iv_back = (ImageView) findViewById(R.id.nav_left_btn);
        iv_back.setOnClickListener(this);
        iv_download = (RelativeLayout) findViewById(R.id.iv_download);
        // The download area is hidden, so the screen offers only viewing and going back.
        iv_download.setVisibility(View.GONE);
        iv_setting.setMinimumScaleType(SubsamplingScaleImageView.SCALE_TYPE_CUSTOM);
        new GestureDetector(ImageActivity.this, new ImageGestureListener(this));
        iv_setting.setOnTouchListener(new ImageTouchListener(this));
    }
}
