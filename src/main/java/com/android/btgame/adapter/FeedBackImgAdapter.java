/*
 * Shows the images attached to a feedback form. Each item either shows a thumbnail with a delete
 * button, or shows an add-picture cell when its image path is null. The delete, preview and add
 * clicks each get a small listener object that holds this adapter. The delete and preview
 * listeners call the shared ImageActionCallback with the row position. The list is held by
 * reference and exposed through getImages, so the caller and the adapter see the same items.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.btgame.model.ImageItem;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import app.base.ui.listener.ImageActionCallback;

import java.io.File;
import java.util.List;

/**
 * 添加反馈图片adapter
 */

public class FeedBackImgAdapter extends RecyclerView.Adapter<FeedBackImgAdapter.ViewHolder> {
    /**
     * Package-private; the click listener classes in this package read the callback field below
     * directly.
     */
    List<ImageItem> images;
    ImageActionCallback listener;
    private Activity activity;

    public FeedBackImgAdapter(Activity activity, List<ImageItem> images, ImageActionCallback listener) {
        this.activity = activity;
        this.images = images;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public List<ImageItem> getImages() {
        return images;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A null path marks the add-picture item. Every other item is shown as a photo.
        if (images.get(position).getImageUrl() != null) {
            holder.photoContainer.setVisibility(View.VISIBLE);
            holder.addPicLayout.setVisibility(View.GONE);
            // The stored path is turned into an absolute path before loading.
            File imgFile = new File(images.get(position).getImageUrl());
            // Decoded off the main thread at the thumbnail's size; a missing or unreadable file
            // leaves the image empty.
            ImageLoadUtil.loadImage(imgFile.getAbsolutePath(), holder.imageView);
        } else {
            holder.photoContainer.setVisibility(View.GONE);
            holder.addPicLayout.setVisibility(View.VISIBLE);
        }

        // Positions are fixed when the row is bound. After items are removed, rows have to be
        // rebound, or the clicks report old indices.
        holder.deleteButton.setOnClickListener(new ImageDeleteClickListener(this, position));
        holder.imageView.setOnClickListener(new ImagePreviewClickListener(this, position));
        holder.addPicLayout.setOnClickListener(new AddImageClickListener(this));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.image_item, null);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteButton;
        ImageView imageView;
        LinearLayout addPicLayout;
        FrameLayout photoContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            deleteButton = (ImageView) itemView.findViewById(R.id.delete);
            photoContainer = (FrameLayout) itemView.findViewById(R.id.photo_container);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            addPicLayout = (LinearLayout) itemView.findViewById(R.id.add_pic);
        }
    }
}
