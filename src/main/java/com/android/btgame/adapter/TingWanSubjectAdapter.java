/*
 * Shows recommended subject entries in a RecyclerView, each as a title with up to three preview
 * images, and opens SubjectContentActivity for the tapped entry. onCreateViewHolder inflates the
 * same row layout for every position. onBindViewHolder fills it from the TuijianBean at the same
 * index of the list the adapter was given. A SubjectClickListener created on each bind carries
 * that bean to the click.
 */
package com.android.btgame.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.btgame.activity.SubjectContentActivity;
import com.android.btgame.app.App;
import com.android.btgame.model.HomeSubjectInfo;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import java.util.List;

public class TingWanSubjectAdapter extends RecyclerView.Adapter<TingWanSubjectAdapter.ViewHolder> {


    private Context context;

    /**
     * Held by reference, and getItemCount follows its size.
     */
    private List<HomeSubjectInfo.TuijianBean> items;


    public TingWanSubjectAdapter(Context context, List<HomeSubjectInfo.TuijianBean> items){
        this.context = context;
        this.items = items;
    }
    private SubjectItemListener listener;


    @Override
    public void onBindViewHolder(ViewHolder _vh, int _pos) {

        HomeSubjectInfo.TuijianBean item = items.get(_pos);
        // Loads images by index into the three slots. Images past the third are ignored, and with
        // fewer than three, the unfilled slots show the default picture.
        ImageLoadUtil.loadImage(context, null, R.drawable.icon_default, R.drawable.icon_default, _vh.ivSoftLogoOne);
        ImageLoadUtil.loadImage(context, null, R.drawable.icon_default, R.drawable.icon_default, _vh.ivSoftLogoTwo);
        ImageLoadUtil.loadImage(context, null, R.drawable.icon_default, R.drawable.icon_default, _vh.ivSoftLogoThree);
        // A null image array leaves all three slots with the default picture loaded above.
        if (item.getImages() != null) {
            if (item.getImages().length >= 1) {
                ImageLoadUtil.loadImage(context,item.getImages()[0], R.drawable.icon_default, R.drawable.icon_default, _vh.ivSoftLogoOne);
            }

            if (item.getImages().length >= 2) {
                ImageLoadUtil.loadImage(context,item.getImages()[1], R.drawable.icon_default, R.drawable.icon_default, _vh.ivSoftLogoTwo);
            }

            if (item.getImages().length >= 3) {
                ImageLoadUtil.loadImage(context,item.getImages()[2], R.drawable.icon_default, R.drawable.icon_default, _vh.ivSoftLogoThree);
            }
        }
        _vh.tvItemAppName.setText(item.getTitle());
        // A new listener is made on each bind, so a reused holder opens the entry it now shows,
        // not the one it showed before.
        _vh.softItemLayout.setOnClickListener(new SubjectClickListener(item,context));
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup _p, int _vt) {
        View view = View.inflate(context, R.layout.tingwan_subject_header_recycleview_item, null);
        return new ViewHolder(view);
    }

    public class SubjectClickListener implements View.OnClickListener{

        private HomeSubjectInfo.TuijianBean subjectBean;
        private Context context;


        public SubjectClickListener(HomeSubjectInfo.TuijianBean subjectBean, Context context) {
            this.subjectBean = subjectBean;
            this.context = context;
        }

        @Override
        public void onClick(View view) {
            // The application instance only names the target component, and the activity starts
            // through the context passed to this listener. The extras carry id as appid, title as
            // appname, summary, slogo as applogo, and dateline.
            Intent intent = new Intent(App.getInstance(), SubjectContentActivity.class);
            intent.putExtra("appid", subjectBean.getId());
            intent.putExtra("appname", subjectBean.getTitle());
            intent.putExtra("summary", subjectBean.getSummary());
            intent.putExtra("applogo", subjectBean.getSlogo());
            intent.putExtra("dateline", subjectBean.getDateline());
            context.startActivity(intent);
        }
    }

    public interface SubjectItemListener {

        public void onItemClick(View view, int dataPosition);

    }

    /**
     * ButterKnife.bind in the constructor fills these fields through
     * TingWanSubjectAdapter$ViewHolder_ViewBinding, which throws if the row lacks any of these
     * ids.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_soft_logo_one)
        ImageView ivSoftLogoOne;
        @BindView(R.id.iv_soft_logo_two)
        ImageView ivSoftLogoTwo;
        @BindView(R.id.iv_soft_logo_three)
        ImageView ivSoftLogoThree;
        @BindView(R.id.tv_item_app_name)
        TextView tvItemAppName;
        @BindView(R.id.soft_item_layout)
        LinearLayout softItemLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }


    }

}
