/*
 * Shows recommended search entries as a strip of logo-and-name cells, each opening the app's
 * detail screen when tapped. Each cell is inflated with fixed side margins. It is then bound with
 * the entry's logo, its word and an emulator badge. Each cell also gets a click listener that
 * reports the tap and starts SoftDetailActivity.
 */
package com.android.btgame.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.activity.SoftDetailActivity;
import com.android.btgame.model.TingwanSearchRecomInfo;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.DensityUtil;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import java.util.List;

public class TingWanSearchRecAdapter extends RecyclerView.Adapter<TingWanSearchRecAdapter.ViewHolder> {


    private Activity activity;

    /**
     * Held by reference. getItemCount and onBindViewHolder read it directly.
     */
    private List<TingwanSearchRecomInfo.RemenBean> items;


    public TingWanSearchRecAdapter(Activity activity,List<TingwanSearchRecomInfo.RemenBean> items){
        this.activity = activity;
        this.items = items;
    }
    private SearchRecItemListener listener;


    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Wrap-content parameters with 5 dp on each side, converted to pixels for the activity's
     * screen density. They are set in onCreateViewHolder because the view is inflated without a
     * parent.
     */
    private static LinearLayout.LayoutParams createItemLayoutParams(Activity activity) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = DensityUtil.dip2px(activity, 5.0F);
        params.rightMargin = DensityUtil.dip2px(activity, 5.0F);

        return params;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = View.inflate(activity, R.layout.item_recycleview_horizontal, null);
        view.setLayoutParams(createItemLayoutParams(activity));

        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        TingwanSearchRecomInfo.RemenBean item = items.get(position);
        ImageLoadUtil.loadImage(activity,item.getLogo(), R.drawable.icon_default, R.drawable.icon_default,holder.ivSoftLogo);

        holder.tvItemAppName.setText(item.getWord());

        // The reported word is "w" plus the one-based position, so the first cell reports w1.
        holder.softItemLayout.setOnClickListener(new SearchRecClickListener(item,"w"+(position + 1)));

        // The badge shows only when getIsEmu() returns exactly "true", and any other text hides
        // it. The else branch is needed because holders are reused across positions.
        if (item.getIsEmu().equals("true")){
            holder.mIvSoftLogoJiaoBiao.setVisibility(View.VISIBLE);
        }else {
            holder.mIvSoftLogoJiaoBiao.setVisibility(View.GONE);
        }

    }

    public class SearchRecClickListener implements View.OnClickListener{

        private TingwanSearchRecomInfo.RemenBean bean;
        private String word;


        public SearchRecClickListener(TingwanSearchRecomInfo.RemenBean bean, String word) {
            this.bean = bean;
            this.word = word;
        }

        @Override
        public void onClick(View view) {
            // The tap is reported before the detail screen starts. The appid extra carries the
            // entry's app id, and the appname extra carries its word.
            CacheUtil.reportEvent(950, bean.getAppid(), "rmss","", word);
            Intent intent = new Intent(activity,SoftDetailActivity.class);
            intent.putExtra("appid",bean.getAppid());
            intent.putExtra("appname",bean.getWord());
            activity.startActivity(intent);
        }
    }

    public interface SearchRecItemListener {

        public void onItemClick(View view, int dataPosition);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.soft_logo)
        ImageView ivSoftLogo;
        @BindView(R.id.soft_jiaobiao)
        ImageView mIvSoftLogoJiaoBiao;
        @BindView(R.id.soft_name)
        TextView tvItemAppName;
        @BindView(R.id.soft_item_layout)
        LinearLayout softItemLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
