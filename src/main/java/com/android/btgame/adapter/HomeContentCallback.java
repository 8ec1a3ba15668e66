/*
 * Binds one home screen row once its list request succeeds, picking the work by the numeric
 * modeType. Each mode casts the holder to its own class, sets the title and usually a "more" link,
 * then binds lists, banners, an advert or labels from the response. Mode 8 also stores the row's
 * background layout on the adapter and loads the first item's thumbnail on a background executor.
 */
package com.android.btgame.adapter;

import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.RecyclerView;

import com.android.btgame.common.ExecutorHolder;
import com.android.btgame.model.DataListBean;
import com.android.btgame.net.ApiCallback;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;
import app.event.bus.core.BusHelper;

class HomeContentCallback extends ApiCallback<DataListBean> {
    final HomeContentAdapter adapter;
    final String modeType;
    final RecyclerView.ViewHolder holder;
    final String showTitle;
    final String location;
    final String title;

    HomeContentCallback(HomeContentAdapter adapter, String modeType, RecyclerView.ViewHolder holder, String showTitle, String location, String title) {
        this.adapter = adapter;
        this.modeType = modeType;
        this.holder = holder;
        this.showTitle = showTitle;
        this.location = location;
        this.title = title;
    }

    @Override
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void onSuccess(DataListBean bean) {
        // modeType must parse as a decimal integer, or Integer.parseInt throws
        // NumberFormatException; values outside 1 to 9 bind nothing.
        switch (Integer.parseInt(modeType)) {
            default:
                return;
            case 1:
                // Holder classes per mode: 1 and 2 HorViewHolder, 3 ImgViewHolder, 4
                // BannerViewHolder, 5 AdverViewHolder, 6 LableViewHolder, 7 VideoViewHolder, 8
                // NewHorViewHolder, 9 NewImgViewHolder; any other holder throws
                // ClassCastException.
                adapter.setModeTitle(((HomeContentAdapter.HorViewHolder) holder).mLlModeTitle, showTitle);
                // A missing isMore flag is passed on as "0", so the "more" setup never receives
                // null from modes 1 to 4, 7 or 8.
                adapter.setMoreClick(((HomeContentAdapter.HorViewHolder) holder).mTvHomeMore, (bean.getIsMore() != null) ? bean.getIsMore() : "0", modeType, location, title);
                adapter.bindHorList(bean.getData(), (HomeContentAdapter.HorViewHolder) holder, location);
                break;
            case 2:
                adapter.setModeTitle(((HomeContentAdapter.HorViewHolder) holder).mLlModeTitle, showTitle);
                adapter.setMoreClick(((HomeContentAdapter.HorViewHolder) holder).mTvHomeMore, (bean.getIsMore() != null) ? bean.getIsMore() : "0", modeType, location, title);
                // Uses the same holder class as mode 1, but binds the data as a vertical list.
                adapter.bindVerticalList(bean.getData(), (HomeContentAdapter.HorViewHolder) holder, location);
                break;
            case 3:
                adapter.setModeTitle(((HomeContentAdapter.ImgViewHolder) holder).mLlModeTitle, showTitle);
                adapter.setMoreClick(((HomeContentAdapter.ImgViewHolder) holder).mTvHomeMore, (bean.getIsMore() != null) ? bean.getIsMore() : "0", modeType, location, title);
                // The banner is registered on the event bus and tagged with 100 and the row's
                // location; the choice screen passes 200 here.
                BusHelper.register(((HomeContentAdapter.ImgViewHolder) this.holder).mCustBanner);
                ((HomeContentAdapter.ImgViewHolder) this.holder).mCustBanner.setTrackInfo(100, this.location);
                ((HomeContentAdapter.ImgViewHolder) this.holder).mCustBanner.setData(bean.getData(), adapter.activity);
                break;
            case 4:
                adapter.setModeTitle(((HomeContentAdapter.BannerViewHolder) holder).mLlModeTitle, showTitle);
                adapter.setMoreClick(((HomeContentAdapter.BannerViewHolder) holder).mTvHomeMore, (bean.getIsMore() != null) ? bean.getIsMore() : "0", modeType, location, title);
                ((HomeContentAdapter.BannerViewHolder) holder).homeSpecialBanner.setData(bean.getSlist(), adapter.activity, location);
                break;
            case 5:
                // getAlist() must be non-null; the advert is bound only when it holds an entry,
                // and only the first entry's logo is shown.
                if (bean.getAlist().size() > 0) {
                    ((HomeContentAdapter.AdverViewHolder) holder).mIvAdver.setOnClickListener(new HomeContentAdverClickListener(this, bean));
                    ImageLoadUtil.loadRoundImage(adapter.activity, bean.getAlist().get(0).getLogo(), R.drawable.icon_default, ((HomeContentAdapter.AdverViewHolder) holder).mIvAdver, 8);
                }
                break;
            case 6:
                adapter.setModeTitle(((HomeContentAdapter.LableViewHolder) holder).mLlModeTitle, showTitle);
                // Label rows get a title but no "more" link.
                adapter.bindLabelList(bean.getKlist(), (HomeContentAdapter.LableViewHolder) holder, location);
                break;
            case 7:
                adapter.setModeTitle(((HomeContentAdapter.VideoViewHolder) holder).mLlModeTitle, showTitle);
                adapter.setMoreClick(((HomeContentAdapter.VideoViewHolder) holder).mTvHomeMore, (bean.getIsMore() != null) ? bean.getIsMore() : "0", modeType, location, title);
                BusHelper.register(((HomeContentAdapter.VideoViewHolder) this.holder).mVideoBanner);
                ((HomeContentAdapter.VideoViewHolder) this.holder).mVideoBanner.setTrackInfo(100, this.location);
                ((HomeContentAdapter.VideoViewHolder) this.holder).mVideoBanner.setData(bean.getData(), adapter.activity, location);
                break;
            case 8:
                adapter.setModeTitle(((HomeContentAdapter.NewHorViewHolder) holder).mLlModeTitle, showTitle);
                adapter.setMoreClick(((HomeContentAdapter.NewHorViewHolder) holder).mTvHomeMore, (bean.getIsMore() != null) ? bean.getIsMore() : "0", modeType, location, title);
                // Assigned before the loader is queued. The loader stores its result in
                // adapter.bitmap and then messages loadHandler, and headerLayout is one shared
                // field, so the last mode 8 row bound replaces earlier ones.
                adapter.headerLayout = ((HomeContentAdapter.NewHorViewHolder) holder).mLlBg;
                // ThumbnailLoader reads element 0 of getData(), so this mode needs a non-empty
                // list; the fetch runs on the shared task executor instead of the main thread.
                ExecutorHolder.TaskExecutor.getInstance().execute(new ThumbnailLoader(this, bean));
                adapter.bindNewHorList(bean.getData(), (HomeContentAdapter.NewHorViewHolder) holder, location);
                break;
            case 9:
                adapter.setModeTitle(((HomeContentAdapter.NewImgViewHolder) holder).mLlModeTitle, showTitle);
                adapter.setMoreClick(((HomeContentAdapter.NewImgViewHolder) holder).mTvHomeMore, bean.getIsMore(), modeType, location, title);
                adapter.bindNewImgList(bean.getData(), (HomeContentAdapter.NewImgViewHolder) holder, location);
                break;
        }
    }

    /**
     * Errors are ignored, and the row keeps whatever it showed before.
     */
    @Override
    public void onError(String message) {
    }
}
