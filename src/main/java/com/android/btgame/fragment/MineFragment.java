/*
 * Drives the personal "mine" page. onCreateView inflates the layout and hands it to initViews,
 * which binds the rows, subscribes to the bus, shows the avatar and routes row taps to onClick.
 * onResume then rewrites the avatar, the name label and the phone-binding label from UserPrefs, so
 * changes made in other screens show when the page returns. Bus events refresh the avatar and the
 * feedback dot on the main thread, and onVisibleChanged shows the contact row only when the
 * contact URL is long enough. readExternalFile is a standalone static helper that reads a public
 * storage file as text.
 */
package com.android.btgame.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.bus.core.AvatarChangedEvent;
import app.event.bus.core.BusHelper;
import app.bus.event.model.FeedbackEvent;
import com.android.btgame.activity.ContactActivity;
import com.android.btgame.activity.EditPersonalActivity;
import com.android.btgame.activity.FeedBackListActivity;
import com.android.btgame.activity.LoginActivity;
import com.android.btgame.activity.RegisterActivity;
import com.android.btgame.activity.SimulatorActivity;
import com.android.btgame.app.App;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.util.AvatarUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ToastUtil;
import com.oem.zhyxt.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment implements View.OnClickListener {

    RelativeLayout rootLayout;

    ImageView headImage;

    TextView usernameView;

    TextView simulatorView;

    TextView contactView;

    TextView feedbackView;

    TextView shareView;

    LinearLayout editLayout;

    LinearLayout contactLayout;

    LinearLayout bindPhoneLayout;

    TextView bindPhoneView;

    TextView unusedTitleView;

    TextView unusedSubtitleView;

    View feedbackDot;

    @Override
    public void initViews() {
        // Registers for the avatar and feedback events handled by the two onEvent methods; both
        // are delivered on the main thread.
        BusHelper.register(this);
        feedbackDot = rootView.findViewById(R.id.view_feecback);
        bindPhoneLayout = (LinearLayout) rootView.findViewById(R.id.ll_bind_phone);
        simulatorView = (TextView) rootView.findViewById(R.id.fragment_mine_moniqi);
        headImage = (ImageView) rootView.findViewById(R.id.fragment_mine_head);
        usernameView = (TextView) rootView.findViewById(R.id.mine_username);
        contactView = (TextView) rootView.findViewById(R.id.fragment_mine_cuntact);
        shareView = (TextView) rootView.findViewById(R.id.fragment_mine_fenxiang);
        contactLayout = (LinearLayout) rootView.findViewById(R.id.ll_mine_cuntact);
        feedbackView = (TextView) rootView.findViewById(R.id.fragment_mine_feedback);
        editLayout = (LinearLayout) rootView.findViewById(R.id.fragment_mine_edit);
        bindPhoneView = (TextView) rootView.findViewById(R.id.tv_bind_phone);

        //加载用户头像
        AvatarUtil.loadAvatar(hostActivity, headImage);
        // Every tappable row shares this fragment as listener, and onClick tells them apart by
        // view id. The name label is left out here because onResume sets or clears its listener
        // depending on login state.
        contactView.setOnClickListener(this);
        feedbackView.setOnClickListener(this);
        editLayout.setOnClickListener(this);
        simulatorView.setOnClickListener(this);
        bindPhoneLayout.setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onClick(View v) {
        // Feedback and profile editing need a logged-in user and send anyone else to LoginActivity
        // instead. Contact and simulator open with no check, and share only shows a toast.
        switch (v.getId()) {
            case R.id.fragment_mine_cuntact:
                GameUtils.startActivity(hostActivity, ContactActivity.class);
                break;
            case R.id.fragment_mine_feedback:
                if (GameUtils.isLoggedIn(getActivity())) {
                    GameUtils.startActivity(hostActivity, FeedBackListActivity.class);
                } else {
                    GameUtils.startActivity(hostActivity, LoginActivity.class);
                }
                break;

            case R.id.fragment_mine_fenxiang:
                ToastUtil.show(getActivity(), "功能正在开发中...");
                break;
            case R.id.fragment_mine_edit:
                if (GameUtils.isLoggedIn(getActivity())) {
                    GameUtils.startActivity(hostActivity, EditPersonalActivity.class);
                } else {
                    GameUtils.startActivity(hostActivity, LoginActivity.class);
                }
                break;
            case R.id.fragment_mine_moniqi:
                GameUtils.startActivity(hostActivity, SimulatorActivity.class);

                break;
            // Uses the same null test as the label text in onResume, so the row's label and its
            // tap behaviour agree.
            case R.id.ll_bind_phone:
                //如果没有绑定过手机号才跳转到绑定页面
                if (UserPrefs.getPhone(hostActivity) == null) {
                    startActivity(new Intent(hostActivity, RegisterActivity.class));
                } else {
                    ToastUtil.show(hostActivity, "已绑定手机号");
                }
                break;
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated anew on every call and initViews rebinds all fields to it, so the
        // fields point at the current view tree.
        rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        initViews();
        return rootView;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AvatarChangedEvent event) {
        //视图未销毁时才刷新头像
        if (headImage != null) {
            AvatarUtil.loadAvatar(hostActivity, headImage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloaded on every resume, not only on AvatarChangedEvent, so the image follows the
        // stored avatar each time the page comes back.
        AvatarUtil.loadAvatar(hostActivity, headImage);
        // When logged in, the label becomes plain text with no tap action and no login background.
        // It shows the nickname stored for the current user id, or a placeholder built from the id
        // when none is stored (id 42 gives 示例用户42). When logged out, it becomes a styled login
        // button that opens LoginActivity.
        if (GameUtils.isLoggedIn(getActivity())) {
            usernameView.setOnClickListener(null);
            usernameView.setBackground(null);
            if (UserPrefs.getNickname(hostActivity, UserPrefs.getUserId(hostActivity)) == null) {
                usernameView.setText("示例用户" + UserPrefs.getUserId(hostActivity));
            } else {
                usernameView.setText(UserPrefs.getNickname(hostActivity, UserPrefs.getUserId(hostActivity)));
            }

        } else {
            usernameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameUtils.startActivity(hostActivity, LoginActivity.class);
                }
            });
            usernameView.setText("立即登录");
            usernameView.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_text_login_shape));
        }
        // Only a null stored phone counts as unbound, matching the check in onClick.
        if (UserPrefs.getPhone(hostActivity) == null) {
            bindPhoneView.setText("未绑定");
        } else {
            // maskPhoneNumber is reached only with a non-null phone.
            bindPhoneView.setText(GameUtils.maskPhoneNumber(UserPrefs.getPhone(hostActivity)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FeedbackEvent event) {
        if (event.hasNewFeedback()) {
            feedbackDot.setVisibility(View.VISIBLE);
        } else {
            feedbackDot.setVisibility(View.GONE);
        }
    }

    /**
     * 读取外部存储公共目录下的文件内容
     */
    public static String readExternalFile(Context context, String FileName) throws IOException {
        StringBuilder builder = new StringBuilder("");
        // 判断外存储状态是否可用
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // The name is passed as the public-directory type, so the path is that name resolved
            // under the top-level external storage directory, then opened as a plain file.
            File sdcardDir = Environment.getExternalStoragePublicDirectory(FileName);
            String path = sdcardDir.getPath();
            FileInputStream is = new FileInputStream(path);
            byte[] buffer = new byte[1024];
            // Reads 1024-byte chunks until read returns -1 at end of file, decoding each chunk
            // with the platform default charset. A 2500-byte file, for example, takes reads of
            // 1024, 1024 and 452 bytes before -1 ends the loop.
            int length = is.read(buffer);
            while (length > 0) {
                builder.append(new String(buffer, 0, length));
                length = is.read(buffer);
            }
            is.close();
        }
        // When storage is not mounted nothing is read, so the result is an empty string; open and
        // read failures propagate as IOException.
        return builder.toString();
    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        if (visible) {
            // The contact row shows only when App holds a contact URL longer than five characters;
            // a null or shorter URL hides it. The check runs only on becoming visible, so a URL
            // set while the page is shown takes effect at the next visibility change.
            if (App.getInstance().getContactUrl() != null) {
                if (App.getInstance().getContactUrl().length() > 5){
                    contactLayout.setVisibility(View.VISIBLE);
                } else {
                    contactLayout.setVisibility(View.GONE);
                }
            } else {
                contactLayout.setVisibility(View.GONE);
            }
        }
    }
}
