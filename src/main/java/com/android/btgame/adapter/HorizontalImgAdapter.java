/*
 * Shows a horizontal strip of images from a list of URLs, one ImageView per row. Each image loads
 * through ImageLoadUtil, and each row gets a click listener that knows its position. A null URL
 * list counts as empty.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import java.util.List;

public class HorizontalImgAdapter extends RecyclerView.Adapter<HorizontalImgAdapter.ImageViewHolder> {

    private Context context;
    private LayoutInflater inflater;

    private List<String> imageUrls;

    public HorizontalImgAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list means onBindViewHolder is never called, so imageUrls.get
        // never runs on null.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, final int position) {
        // Besides the URL, ImageLoadUtil receives two drawable resources and the target view from
        // this holder.
        ImageLoadUtil.loadImage(context, imageUrls.get(position),R.drawable.tingwan_item_detail_horizontal,R.drawable.icon_default_rect
                ,holder.reminderImage);
        holder.itemView.setOnClickListener(new ImageClickListener(this, position));
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false keeps the layout's root size
        // attributes and does not add the view twice; RecyclerView attaches it itself.
        View inflate = inflater.inflate(R.layout.app_detail_horizontal_item,parent, false);
        ImageViewHolder imageViewHolder = new ImageViewHolder(inflate);
        return imageViewHolder;
    }


    //自定义一个ViewHolder
    class ImageViewHolder extends RecyclerView.ViewHolder {

        ImageView reminderImage;

        public ImageViewHolder(View view) {
            super(view);
            reminderImage = (ImageView) view.findViewById(R.id.app_detail_horizontal_reminder);
        }
    }

    public void reset() {
    }

    /**
     * item点击事件
     */
    OnItemClickListener itemClickListener;

    /**
     * Stores the callback; setting it again replaces the previous one.
     */
    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Item点击事件
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

}
