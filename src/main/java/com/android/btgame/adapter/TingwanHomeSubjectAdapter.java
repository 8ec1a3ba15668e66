/*
 * Shows a list of subjects, each row with a name, a rounded logo and a clickable root. Binding a
 * row attaches a listener that reports a tracking event with a one-based position tag, then opens
 * SubjectContentActivity with the subject's id, name, summary, logo and date. ButterKnife fills
 * each row's view fields through the matching ViewBinding class.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.activity.SubjectContentActivity;
import com.android.btgame.app.App;
import com.android.btgame.model.HomeSubjectInfo;
import com.android.btgame.util.CacheUtil;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import java.util.List;

/**
 *  描述:专题RecycleView适配器
 *
 */
public class TingwanHomeSubjectAdapter extends RecyclerView.Adapter<TingwanHomeSubjectAdapter.ViewHolder>{
    /**
     * Read directly by getItemCount and onBindViewHolder, so it must be non-null; changes appear
     * only after a notify call on the adapter.
     */
    public List<HomeSubjectInfo.ListBean> subjects = null;
    private OnItemClickListener listener;
    private Context context;

    public TingwanHomeSubjectAdapter(List<HomeSubjectInfo.ListBean> subjects, Context context) {
        this.subjects = subjects;
        this.context = context;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
    @Override
    public int getItemCount() {
        return subjects.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        HomeSubjectInfo.ListBean bean=subjects.get(position);
        holder.subjectTitle.setText(bean.getName());
        ImageLoadUtil.loadRoundImage(context,bean.getLogo(), R.drawable.icon_default,holder.ivSubjectAdvert,10);
        // The listener keeps the bean from this bind and a tag of "w" plus the one-based position,
        // so the third row reports "w3".
        holder.ll_subject_item_root.setOnClickListener(new SubjectItemClickListener(subjects.get(position),context,"w"+(position+1)));
    }
    /**
     * Static, so it keeps no reference to the adapter, only the subject, context and tag.
     */
    private static class SubjectItemClickListener implements View.OnClickListener {
        private HomeSubjectInfo.ListBean subject;
        private Context context;
        private  String  trackTag;
        public SubjectItemClickListener(HomeSubjectInfo.ListBean subject, Context context,String trackTag) {

            this.subject = subject;
            this.context = context;
            this.trackTag=trackTag;
        }

        @Override
        public void onClick(View view) {
            Intent intent = new Intent(App.getContext(), SubjectContentActivity.class);
            intent.putExtra("appid", subject.getId());
            intent.putExtra("appname", subject.getName());
            intent.putExtra("summary", subject.getSummary());
            intent.putExtra("applogo", subject.getLogo());
            intent.putExtra("dateline", subject.getDateline());
            // Reports level 600 with the subject id in both id slots and the position tag, before
            // the activity starts.
            CacheUtil.reportEvent(600,subject.getId(),subject.getId(),"",trackTag);//埋点
            context.startActivity(intent);
        }
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout parameters but not attached, since RecyclerView
        // attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tingwan_subject_recycleview_item, parent, false);

        return new ViewHolder(view);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_subject_title)
        TextView subjectTitle;
        // 专题图片
        @BindView(R.id.iv_subject_advert)
        ImageView ivSubjectAdvert;
        @BindView(R.id.ll_subject_item_root)
        RelativeLayout ll_subject_item_root;

        public ViewHolder(View view) {
            super(view);
            // Fills the @BindView fields via TingwanHomeSubjectAdapter$ViewHolder_ViewBinding,
            // which throws if a view id is missing from the layout.
            ButterKnife.bind(this, view);

        }
    }
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
