/*
 * Collects a feedback report made of a game title with suggestions, a type picked with radio
 * buttons, free text and up to four images. Typing in the title triggers searchTitles, whose
 * results appear in a drop-down popup; choosing one calls onReply, which stores the game id as the
 * title field's tag. Images come from a multi-image picker and are compressed, then shown in a
 * four-column grid that includes the shared addItem cell. Submitting either uploads the existing
 * image files first through FeedBackUploadCallback or, when there are no images, posts the
 * feedback directly. The submitting flag blocks repeat taps.
 */
package com.android.btgame.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.android.btgame.adapter.FeedBackImgAdapter;
import com.android.btgame.adapter.FeedBackPPAdapter;
import com.android.btgame.common.UserPrefs;
import com.android.btgame.model.GameNameBean;
import com.android.btgame.model.ImageItem;
import com.android.btgame.net.ApiClient;
import com.android.btgame.util.ToastUtil;
import com.android.btgame.view.GridSpacingItemDecoration;
import com.android.btgame.view.LastInputEditText;
import com.android.btgame.view.MyRadioGroup;
import com.oem.zhyxt.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.base.ui.listener.GameNameCallback;
import app.base.ui.listener.ImageActionCallback;
import base.image.compress.ImageCompressor;
import me.nereo.multi_image_selector.MultiImageSelector;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener, ImageActionCallback, GameNameCallback {

    FeedBackImgAdapter imageAdapter;

    ArrayList<ImageItem> imageItems = new ArrayList<>();
    /**
     * The add cell that opens the image picker. onDeleteImage re-adds this same instance when
     * fewer than four items remain and the list does not already contain it.
     */
    ImageItem addItem = new ImageItem();
    /**
     * Paths returned by the picker, in selection order. They are passed back as the preselected
     * set when the picker reopens, and onDeleteImage removes entries at the same index as in
     * imageItems.
     */
    private ArrayList<String> selectedPaths = new ArrayList<>();


    RecyclerView imageRecycler;
    private RadioButton otherRadio;
    private MyRadioGroup typeGroup;

    LastInputEditText titleEdit;

    EditText contentEdit;

    Button submitButton;

    /**
     * The last non-empty title text, saved by FeedBackTextWatcher before each change so that it
     * can detect deletions.
     */
    String previousText;
    PopupWindow titlePopup;
    /**
     * These two are cleared and set to zero at the start of every submission.
     */
    ArrayList<String> uploadPaths = new ArrayList<>();
    int uploadIndex = 0;

    /**
     * Set to false when a suggestion is chosen. FeedBackTextWatcher sets it back to true when the
     * title becomes shorter.
     */
    boolean suggestEnabled = true;
    /**
     * Set when a submission starts; while it is true, taps on submit send nothing.
     */
    boolean submitting = false;
    private static final int REQUEST_SELECT_IMAGE = 100;
    /**
     * Type code sent with the feedback. It starts at "5" while the Other button is checked by
     * default.
     */
    String feedbackType = "5";
    String draftText;
    private String appName;
    private String appId;

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        titleText.setText("反馈");
        appName = getIntent().getStringExtra("app_name");
        appId = getIntent().getStringExtra("app_id");
        imageRecycler = (RecyclerView) findViewById(R.id.rv_feedback_img);
        otherRadio = (RadioButton) findViewById(R.id.rb_feedback_qita);
        typeGroup = (MyRadioGroup) findViewById(R.id.rg_feedback);
        //默认为其他
        otherRadio.setChecked(true);
        // Four columns match the picker's limit of four images.
        imageRecycler.setLayoutManager(new GridLayoutManager(this, 4));
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(4, 30, false);
        imageRecycler.addItemDecoration(decoration);
        imageAdapter = new FeedBackImgAdapter(this, imageItems, this);

        // Until images are picked, the add cell is the only item in the grid.
        imageItems.add(addItem);
        imageRecycler.setAdapter(imageAdapter);
        findViewById(R.id.v_point).setVisibility(View.GONE);
        findViewById(R.id.toolbar_down).setVisibility(View.GONE);
        titleEdit = (LastInputEditText) findViewById(R.id.et_feed_title);
        // When the screen is opened for a particular game, the title is filled in and the tag
        // holds its id, which onClick sends with the feedback.
        if (appName != null) {
            titleEdit.setText(appName);
            titleEdit.setTag(appId);
        }
        // The watcher is added after the title is filled in, so that setText does not start a
        // search.
        titleEdit.addTextChangedListener(new FeedBackTextWatcher(this));

        contentEdit = (EditText) findViewById(R.id.et_feed_content);

        submitButton = (Button) findViewById(R.id.btn_submit);
        submitButton.setOnClickListener(this);

        typeGroup.setOnCheckedChangeListener(new FeedBackRadioListener(this));

    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback);
        super.onCreate(savedInstanceState);

    }


    /**
     * Results go to a FeedBackGameNameCallback, which is given this activity so it can show them.
     */
    final void searchTitles(String keyword) {
        //查询游戏名
        ApiClient.getInstance(this).searchGameNames(new FeedBackGameNameCallback(this), keyword);
    }

    @Override
    public void onReply(String title, String tag) {
        //选择游戏名
        suggestEnabled = false;
        // suggestEnabled has just been cleared, and this setText fires the watcher. The watcher
        // only restores the flag when the text gets shorter.
        titleEdit.setText(title);
        titleEdit.setTag(tag);
        if (titlePopup != null)
            titlePopup.dismiss();
        titleEdit.setFocusable(true);
        titleEdit.setFocusableInTouchMode(true);
        titleEdit.requestFocus();
    }

    /**
     * The picker allows four images and reopens with the current selection checked, so its result
     * replaces the old selection instead of adding to it.
     */
    @Override
    public void onAddClick(int position) {
        //跳转图片选择界面
        MultiImageSelector.create().count(4).multi().origin(selectedPaths).start(this, REQUEST_SELECT_IMAGE);
    }

    @Override
    public void onImageClick(int position) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((resultCode == RESULT_OK) && (requestCode == REQUEST_SELECT_IMAGE)) {
            //相册选择多张图片
            selectedPaths.clear();
            // On RESULT_OK the picker's list fully replaces the previous selection.
            selectedPaths.addAll(data.getStringArrayListExtra("select_result"));
            imageItems.clear();
            // The grid list is emptied above. The files keep the order of selectedPaths and are
            // handed to the compressor, whose results go to FeedBackImageLoadListener.
            File[] files = new File[selectedPaths.size()];
            for (int i = 0; i < selectedPaths.size(); i++) {
                File f = new File(selectedPaths.get(i));
                files[i] = f;
            }
            //压缩图片
            ImageCompressor.getInstance().source(files).batch().compress(new FeedBackImageLoadListener(this));

        }

    }

    /**
     * Joins the paths with ';' and leaves no separator at the end. For example, [a, b, c] gives
     * "a;b;c" and an empty list gives "".
     */
    String joinPaths(ArrayList<String> arrayList){
        StringBuffer sb = new StringBuffer();
        for(int i = 0;i<arrayList.size();i++){
            if(i!= 0){
                sb.append(";");
            }
            sb.append(arrayList.get(i));
        }


        return sb.toString();
    }


    public void onItemSelected(int position) {
    }

    @Override
    public void onDeleteImage(int position) {
        // The same index is removed from both lists, so they must hold the images in the same
        // order.
        selectedPaths.remove(position);
        imageItems.remove(position);
        // After a delete, for example from four images down to three, the add cell returns at the
        // end. The contains check stops it from being added twice.
        if (imageItems.size() < 4&&!imageItems.contains(addItem)) {
            imageItems.add(addItem);
        }
        imageAdapter.notifyDataSetChanged();

    }

    void showTitlePopup(ArrayList<GameNameBean> titles) {
        final View contentView = LayoutInflater.from(this).inflate(R.layout.popuwindow_feedback, null, false);
        RecyclerView typeRecycler = (RecyclerView) contentView.findViewById(R.id.rv_feedback_title);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplication());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        typeRecycler.setLayoutManager(layoutManager);
        typeRecycler.setAdapter(new FeedBackPPAdapter(this, titles, this));
        // The popup takes the title field's width and is not focusable, so typing continues in the
        // field while the popup shows.
        titlePopup = new PopupWindow(contentView, titleEdit.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, false);
        titlePopup.setOutsideTouchable(true);
        titlePopup.showAsDropDown(titleEdit);
    }

    @Override
    public void onClick(View v) {
        //提交返回数据
        if (v.getId() == R.id.btn_submit) {
            if ((contentEdit.getText() == null)) {
                ToastUtil.show(this, "输入内容不能为空");
                return;
            } else if (titleEdit.getText() == null) {
                ToastUtil.show(this, "输入内容不能为空");
                return;
            } else {
                // Only the first tap starts a submission while a request is running.
                if (!submitting) {
                    submitting = true;

                    List<ImageItem> images = imageAdapter.getImages();
                    uploadIndex = 0;
                    uploadPaths.clear();
                    List<File> filesUpload = new ArrayList<File>();

                    // Items with no URL, and paths whose file no longer exists, are left out of
                    // the upload.
                    for (ImageItem item : images) {
                        if (item.getImageUrl() != null) {
                            try {
                                File file = new File(item.getImageUrl());
                                if (file.exists()) {
                                    filesUpload.add(file);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (filesUpload.size() > 0) {
                        // When there are images, only the upload is sent here;
                        // FeedBackUploadCallback receives the activity and the file list.
                        ApiClient.getInstance(this).uploadFeedbackImages(new FeedBackUploadCallback(this, filesUpload), filesUpload);
                    } else {
                        // With no images the feedback is sent directly with an empty image field.
                        // If no game was picked, the missing tag is sent as an empty game id.
                        ApiClient.getInstance(this).submitFeedback(new FeedBackSubmitResultCallback(this), contentEdit.getText().toString(), UserPrefs.getUserId(this), titleEdit.getText().toString(), titleEdit.getTag() == null ? "" : titleEdit.getTag().toString(), "", feedbackType);
                    }
                }
            }
        }
    }


}
