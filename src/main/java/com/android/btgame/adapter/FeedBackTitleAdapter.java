/*
 * Binds each feedback message to a card showing its time, text, game name, up to four thumbnails
 * from a semicolon-separated image string, a nested list of replies, and reply and delete buttons.
 * onBindViewHolder parses the images with splitImages, fills or hides the thumbnail slots, builds
 * a fresh FeedBackItemAdapter for the replies through setupSubList, and wires per-position click
 * listeners that receive this adapter. addReply appends a local reply to the shared data list and
 * asks the list to rebind. openImageBrowser turns image paths into full URLs and launches
 * ImageBrowseActivity.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import base.app.common.listener.FeedBackListener;
import com.android.btgame.common.Constants;
import com.android.btgame.model.UserMsgListBean;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.view.imagebrowse.activity.ImageBrowseActivity;
import com.oem.zhyxt.R;

import java.util.ArrayList;

public class FeedBackTitleAdapter extends RecyclerView.Adapter<FeedBackTitleAdapter.ViewHolder> {
    Context context;
    ArrayList<UserMsgListBean> data;
    FeedBackListener listener;
    /**
     * Reassigned on every setupSubList call, so it refers only to the reply adapter of the most
     * recently bound row.
     */
    private FeedBackItemAdapter itemAdapter;
    private ViewHolder viewHolder;

    public FeedBackTitleAdapter(Context context, ArrayList<UserMsgListBean> data, FeedBackListener listener) {
        this.context = context;
        this.data = data;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Opens the full-screen browser at page current. Each entry in images is resolved against
     * Constants.URL_BASE_HOST. A failure to find the external cache directory is swallowed and
     * leaves cache_file_path null, so the browser still starts. A null array returns without
     * launching anything.
     */
    void openImageBrowser(String[] images, int current) {
        if (images == null) {
            return;
        }
        String file = null;
        String url;
        ArrayList<String> arrayList = new ArrayList<>();
        for (int i = 0; i < images.length; i++) {
            url = images[i];
            arrayList.add(GameUtils.getFullUrl(Constants.URL_BASE_HOST, url));
        }
        try {
            file = GameUtils.getExternalPathUri("OEM_jieji_game", "img");
        } catch (Exception e) {
        }
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putStringArrayListExtra("image_urls", arrayList);
        intent.putExtra("cache_file_path", file);
        intent.putExtra("current_page", current);
        context.startActivity(intent);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.feedback_title, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Hides the slots past the image count with INVISIBLE, which keeps their space so the visible
     * thumbnails stay where they are. For example, 2 images hide image3 and image4. Four or more
     * images hide nothing, and other counts leave the slots as they are.
     */
    private void setImageVisibility(String[] images, ViewHolder viewHolder) {
        switch (images.length) {
            case 1:
                viewHolder.image2.setVisibility(View.INVISIBLE);
                viewHolder.image3.setVisibility(View.INVISIBLE);
                viewHolder.image4.setVisibility(View.INVISIBLE);
                break;
            case 2:
                viewHolder.image3.setVisibility(View.INVISIBLE);
                viewHolder.image4.setVisibility(View.INVISIBLE);
                break;
            case 3:
                viewHolder.image4.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Each text field is set only when its value is non-null, so a null leaves whatever text
        // the view already holds.
        if (data.get(position).getAddtime() != null) {
            holder.timeView.setText(data.get(position).getAddtime());
        }
        if (data.get(position).getMsg() != null) {
            holder.titleView.setText(data.get(position).getMsg());
        }

        if (data.get(position).getGamename() != null) {
            holder.nameView.setText(data.get(position).getGamename());
        }
        // A null or empty images string yields null, which collapses all four slots with GONE
        // below. Otherwise only the first four paths are shown: "a.jpg;b.jpg;c.jpg" makes image1
        // to image3 visible and image4 invisible.
        String[] images = splitImages(data.get(position).getImages());
        if (images != null) {
            for (int i = 0; i < images.length; i++) {
                switch (i) {
                    case 0:
                        holder.image1.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadImage(images[i], holder.image1);
                        break;
                    case 1:
                        holder.image2.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadImage(images[i], holder.image2);
                        break;
                    case 2:
                        holder.image3.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadImage(images[i], holder.image3);
                        break;
                    case 3:
                        holder.image4.setVisibility(View.VISIBLE);
                        ImageLoadUtil.loadImage(images[i], holder.image4);
                        break;
                }
                setImageVisibility(images, holder);
            }
        } else {
            holder.image1.setVisibility(View.GONE);
            holder.image2.setVisibility(View.GONE);
            holder.image3.setVisibility(View.GONE);
            holder.image4.setVisibility(View.GONE);
        }
        // These listeners are attached even when images is null, and each gets the same array the
        // loop above used.
        holder.image1.setOnClickListener(new FeedBackTitleFirstListener(this, images));
        holder.image2.setOnClickListener(new FeedBackTitleSecondListener(this, images));
        holder.image3.setOnClickListener(new FeedBackTitleThirdListener(this, images));
        holder.image4.setOnClickListener(new FeedBackTitleFourthListener(this, images));
        holder.subList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        // A row without replies still gets an empty reply adapter, so the nested list never keeps
        // the replies from an earlier bind.
        if (data.get(position).getSubdata() != null && data.get(position).getSubdata().size() > 0) {
            setupSubList(data.get(position).getSubdata(), holder);
            holder.subList.setVisibility(View.VISIBLE);
        } else {
            setupSubList(new ArrayList<UserMsgListBean>(), holder);
            holder.subList.setVisibility(View.GONE);
        }

        // Reply and delete listeners capture the position as it was at bind time.
        holder.replyButton.setOnClickListener(new FeedBackItemClickListener(this, position));

        holder.deleteIcon.setOnClickListener(new FeedBackDeleteConfirmListener(this, position));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Returning the position as the view type gives each row its own type, so RecyclerView only
     * reuses a holder for the same position it was created for.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Appends a reply with isadmin "0" and text name under the message at position. An absent or
     * empty subdata list is replaced by a new one-element list rather than appended to.
     */
    public void addReply(String name, int position) {
        UserMsgListBean userMsgListBean = new UserMsgListBean();
        userMsgListBean.setIsadmin("0");
        userMsgListBean.setMsg(name);
        if (data.get(position).getSubdata() != null && data.get(position).getSubdata().size() > 0) {
            data.get(position).getSubdata().add(userMsgListBean);
        } else {
            ArrayList<UserMsgListBean> userMsgListBeanArrayList = new ArrayList<>();
            userMsgListBeanArrayList.add(userMsgListBean);
            data.get(position).setSubdata(userMsgListBeanArrayList);
        }
        notifyItemChanged(position + 1);
    }

    /**
     * Casts context to Activity, so the adapter must be created with an Activity. setHasFixedSize
     * declares that the nested list's own size does not depend on its contents, and up to 20
     * off-screen reply views are cached.
     */
    private void setupSubList(ArrayList<UserMsgListBean> items, ViewHolder viewHolder) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        viewHolder.subList.setLayoutManager(layoutManager);
        viewHolder.subList.setHasFixedSize(true);
        viewHolder.subList.setItemViewCacheSize(20);
        itemAdapter = new FeedBackItemAdapter((Activity) context, items);
        viewHolder.subList.setAdapter(itemAdapter);
    }

    /**
     * Splits on ";". Null or empty input gives null rather than an empty array, and
     * onBindViewHolder tests for that null.
     */
    private String[] splitImages(String imagesText) {
        if (imagesText != null && imagesText.length() > 0) {
            return imagesText.split(";");
        } else {
            return null;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView deleteIcon;
        TextView timeView;
        TextView titleView;
        ImageView image1;
        ImageView image2;
        ImageView image3;
        TextView nameView;
        ImageView image4;
        ImageView replyButton;
        RecyclerView subList;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            deleteIcon = (ImageView) itemView.findViewById(R.id.iv_delete);
            timeView = (TextView) itemView.findViewById(R.id.tv_feedback_time);
            titleView = (TextView) itemView.findViewById(R.id.tv_feedback_title);
            image1 = (ImageView) itemView.findViewById(R.id.img_feedback1);
            image2 = (ImageView) itemView.findViewById(R.id.img_feedback2);
            image3 = (ImageView) itemView.findViewById(R.id.img_feedback3);
            nameView = (TextView) itemView.findViewById(R.id.tv_feedback_name);
            image4 = (ImageView) itemView.findViewById(R.id.img_feedback4);
            replyButton = (ImageView) itemView.findViewById(R.id.iv_huifu);
            subList = (RecyclerView) itemView.findViewById(R.id.rv_item);
        }
    }
}
