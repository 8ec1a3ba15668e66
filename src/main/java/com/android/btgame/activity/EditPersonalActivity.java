/*
 * Profile editing screen for avatar, nickname and phone binding. An avatar change takes three
 * steps: MultiImageSelector returns with request 100, ClipPictureActivity crops the image into
 * headFile and returns with cropRequestCode, then uploadAvatar sends the file. A nickname goes
 * from a dialog to changeUsername, which saves it locally, shows it at once and sends it to the
 * server with a signed timestamp. onResume redraws the id, masked phone and display name from
 * UserPrefs each time the screen comes back.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.event.bus.core.BusHelper;

import com.android.btgame.common.Constants;
import com.android.btgame.common.JsonUtil;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.LoginInfo;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.AvatarUtil;
import com.android.btgame.util.DialogUtil;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.SignUtil;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.view.ClipPictureActivity;
import com.oem.zhyxt.R;

import java.io.File;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class EditPersonalActivity extends BaseActivity implements View.OnClickListener {

    Button loginButton;
    RelativeLayout usernameLayout, headerLayout, bindLayout;
    TextView idText, usernameText, bindText;
    ImageView headerImage;
    /**
     * Set in initViews; startCrop and uploadAvatar both rely on this same path for the cropped
     * image.
     */
    File headFile = null;
    /** 裁剪图片完成跳转码 **/
    private final int cropRequestCode = 3;

    final void loadHeadUrl() {
        ApiClient.getInstance(this).getHeadUrl(new HeadUrlCallback(this), UserPrefs.getUserId(this));
    }

    /** 打开头像裁剪页面 **/
    protected void startCrop(String path) {
        Intent intent = new Intent(this, ClipPictureActivity.class);
        intent.putExtra("image_path_original", path);
        intent.putExtra("image_path_after_crop", headFile.getAbsolutePath());
        startActivityForResult(intent, cropRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored for both request codes.
        if (data != null) {
            if (requestCode == 100) {
                List<String> result = data.getStringArrayListExtra("select_result");
                // The selector runs in single mode, so only the first path is used.
                if (result != null)
                    startCrop(result.get(0));
            } else if (requestCode == cropRequestCode) {
                uploadAvatar(headFile);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_img_header:
                MultiImageSelector.create(this)
                        .showCamera(true)
                        .single()
                        .start(this, 100);
                break;
            case R.id.rl_personal_bind:
                // With no phone saved, the user goes to registration; otherwise only a toast is
                // shown.
                if (UserPrefs.getPhone(this) == null) {
                    startActivity(new Intent(this, RegisterActivity.class));
                } else {
                    ToastUtil.show(this, "已绑定手机号");
                }
                break;
            case R.id.rl_personal_username:
                DialogUtil.showInputDialog(EditPersonalActivity.this, "修改昵称", "取消", "确定", new EditPersonalDismissListener(this), new NicknameDialogListener(this));
                break;
            case R.id.btn_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_edit_personal);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusHelper.unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        AvatarUtil.loadAvatar(activity, headerImage);
        if (UserPrefs.getUserId(this) != null) {
            idText.setText(UserPrefs.getUserId(this));
        }
        // The stored phone is shown first, but the login info below overwrites it when present.
        if (UserPrefs.getPhone(this) != null) {
            bindText.setText(GameUtils.maskPhoneNumber(UserPrefs.getPhone(this)));
        }

        if (UserPrefs.getLoginInfo(this) != null) {
            LoginInfo loginInfo = JsonUtil.parseObject(UserPrefs.getLoginInfo(this), LoginInfo.class);
            bindText.setText(GameUtils.maskPhoneNumber(loginInfo.getData().getPhone()));
            // The server username is shown only when there is no local nickname; otherwise the
            // local nickname wins, and the last fallback is "星果用户" plus the user id.
            if (loginInfo.getData().getUsername() != null && null == UserPrefs.getNickname(this, UserPrefs.getUserId(this))) {
                usernameText.setText(loginInfo.getData().getUsername());
            } else {
                if (null == UserPrefs.getNickname(this, UserPrefs.getUserId(this))) {
                    usernameText.setText("星果用户" + UserPrefs.getUserId(this));
                } else {
                    usernameText.setText(UserPrefs.getNickname(this, UserPrefs.getUserId(this)));
                }
            }
        } else {
            if (null == UserPrefs.getNickname(this, UserPrefs.getUserId(this))) {
                usernameText.setText("星果用户" + UserPrefs.getUserId(this));
            } else {
                usernameText.setText(UserPrefs.getNickname(this, UserPrefs.getUserId(this)));
            }
        }
    }

    @Override
    protected void initViews() {
        headFile = new File(Constants.HEAD_ICON_DIC, "clipheader.jpg");
        findViewById(R.id.toolbar_down).setVisibility(View.GONE);
        findViewById(R.id.v_point).setVisibility(View.GONE);
        bindText = (TextView) findViewById(R.id.tv_personal_bind);
        headerImage = (ImageView) findViewById(R.id.iv_header);
        idText = (TextView) findViewById(R.id.tv_personal_id);
        usernameLayout = (RelativeLayout) findViewById(R.id.rl_personal_username);
        usernameText = (TextView) findViewById(R.id.tv_personal_username);
        headerLayout = (RelativeLayout) findViewById(R.id.rl_img_header);
        usernameLayout.setOnClickListener(this);
        bindLayout = (RelativeLayout) findViewById(R.id.rl_personal_bind);
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        headerLayout.setOnClickListener(this);
        bindLayout.setOnClickListener(this);
        titleText.setText("个人信息");
    }

    final void changeUsername(final String result, final cn.pedant.SweetAlert.SweetAlertInputDialog dialog) {
        long time = System.currentTimeMillis();
        // The nickname is saved and shown before the server answers, and NicknameUpdateCallback
        // receives the new value and the dialog.
        UserPrefs.saveNickname(this, UserPrefs.getUserId(this), result);
        //及时更新username
        usernameText.setText(result);
        // The same timestamp is signed with UN_KEY and also sent, so the server can check the
        // signature.
        ApiClient.getInstance(this).updateUserInfo(new NicknameUpdateCallback(this, result, dialog), "username ", result, UserPrefs.getUserId(this), SignUtil.sign(Constants.UN_KEY, time + ""), time + "");
    }

    /**
     * 头像更新；
     * @param file
     */
    private void uploadAvatar(File file) {
        long time = System.currentTimeMillis();
        // The cropped file is sent as the multipart field "file" under its own name, signed with a
        // timestamp in the same way as the nickname update.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
        ApiClient.getInstance(this).uploadAvatar(new AvatarUploadCallback(this), "avatar ", part, UserPrefs.getUserId(this), SignUtil.sign(Constants.UN_KEY, time + ""), time + "");
    }

    @Override
    protected void initData() {
    }

}
