/*
 * RecyclerView adapter that draws each room as a row with the host name, game name, player count,
 * room number, lock icon, host and guest avatars and an elapsed-time timer. Rows are inflated from
 * room_list_item. Each bind gives the row layout an ItemClickForwarder that reports the position
 * to the registered OnItemClickListener.
 */
package com.android.btgame.activity.netui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.btgame.activity.netui.model.RoomListBean;
import com.android.btgame.view.CircleImageView;
import com.android.btgame.view.TimerTextView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.request.RequestOptions;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

public class RoomListAdapter extends RecyclerView.Adapter<RoomListAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Package-visible so that ItemClickForwarder can read it when a row is tapped; it may be null.
     */
    OnItemClickListener clickListener;
    /**
     * The constructor replaces this with the caller's list itself, so changes the caller makes
     * show up after notifyDataSetChanged.
     */
    private List<RoomListBean.DataBean> dataList = new ArrayList();
    /**
     * One game name shown on every row; it is null until setGameName is called.
     */
    private String gameName;

    /**
     * Caches the row's views once per inflated row, so binding does no lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private CircleImageView clientHeadBg;
        private TextView gameName;
        private RelativeLayout itemLayout;
        private ImageView lockIcon;
        private CircleImageView headBg;
        private TextView peopleNumber;
        private TextView roomNumber;
        private TextView userName;
        private TimerTextView timer;

        public ViewHolder(View itemView) {
            super(itemView);
            this.gameName = (TextView) itemView.findViewById(R.id.game_name);
            this.userName = (TextView) itemView.findViewById(R.id.userName_tv);
            this.peopleNumber = (TextView) itemView.findViewById(R.id.people_number_tv);
            this.roomNumber = (TextView) itemView.findViewById(R.id.room_number_tv);
            this.headBg = (CircleImageView) itemView.findViewById(R.id.head_bg);
            this.clientHeadBg = (CircleImageView) itemView.findViewById(R.id.client_head_bg);
            this.timer = (TimerTextView) itemView.findViewById(R.id.time_tv);
            this.itemLayout = (RelativeLayout) itemView.findViewById(R.id.item_rl);
            this.lockIcon = (ImageView) itemView.findViewById(R.id.lock_iv);
        }
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int i);
    }

    public RoomListAdapter(Activity activity, List<RoomListBean.DataBean> dataList) {
        this.activity = activity;
        this.dataList = dataList;
    }

    @Override
    public int getItemCount() {
        return this.dataList.size();
    }

    /**
     * Can be called before or after rows are bound, because the forwarder reads the listener only
     * on click.
     */
    public void setClickListener(OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.room_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Any exception leaves the rest of the row unbound and sets no click listener.
        if (holder instanceof ViewHolder) {
            try {
                holder.userName.setText(this.dataList.get(position).getUsername());
                holder.gameName.setText(this.gameName);
                // roominfo lists the players besides the host, so the count is its size plus one:
                // null gives "1人", and one entry gives "2人".
                if (this.dataList.get(position).getRoominfo() == null) {
                    holder.peopleNumber.setText("1人");
                } else {
                    holder.peopleNumber.setText((this.dataList.get(position).getRoominfo().size() + 1) + "人");
                }
                holder.roomNumber.setText("房间号:" + this.dataList.get(position).getRoomid());
                // Comparing from the literal means a null ispwd shows no lock.
                if ("1".equals(this.dataList.get(position).getIspwd())) {
                    holder.lockIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.lockIcon.setVisibility(View.GONE);
                }
                // The host logo is loaded center-cropped, with game_icon as both placeholder and
                // error image. The concatenation turns a null logo into the text "null".
                Glide.with(this.activity).load("" + this.dataList.get(position).getLogo()).apply(new RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.game_icon).error(R.drawable.game_icon)).into(holder.headBg);
                // With no guest, the second avatar shows the vacancy image; otherwise it shows the
                // first guest's logo.
                if (this.dataList.get(position).getRoominfo() == null || this.dataList.get(position).getRoominfo().size() < 1) {
                    Glide.with(this.activity).load("").apply(new RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.vacancy).error(R.drawable.vacancy)).into(holder.clientHeadBg);
                } else {
                    Glide.with(this.activity).load("" + this.dataList.get(position).getRoominfo().get(0).getLogo()).apply(new RequestOptions().transform(new Transformation[]{new com.bumptech.glide.load.resource.bitmap.CenterCrop()}).diskCacheStrategy(DiskCacheStrategy.RESOURCE).placeholder(R.drawable.game_icon).error(R.drawable.game_icon)).into(holder.clientHeadBg);
                }
                // Elapsed seconds since the room was added, taking addtime as epoch seconds: if
                // addtime is 90 seconds before the current second, the timer gets 90.
                holder.timer.setTime((int) ((System.currentTimeMillis() / 1000) - this.dataList.get(position).getAddtime()));
                // A new forwarder on each bind keeps the position current when a holder is reused.
                holder.itemLayout.setOnClickListener(new ItemClickForwarder(this, position));
            } catch (Exception e) {
            }
        }
    }
}
