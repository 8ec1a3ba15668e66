/*
 * Binds one section row of the choice screen once its list request succeeds, picking the work by
 * the numeric modeType fixed at construction. Each mode casts the holder to its own class, sets
 * the row title and usually a "more" link, then binds lists, banners, an advert or labels from the
 * response. Mode 8 also gives the row's background layout to the adapter and loads the first
 * item's thumbnail on a background executor for the adapter's handler to apply.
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

class ChoiceContentCallback extends ApiCallback<DataListBean> {
    final ChoiceContentAdapter adapter;
    final String modeType;
    final RecyclerView.ViewHolder holder;
    final String showTitle;
    final String location;
    final String title;

    ChoiceContentCallback(ChoiceContentAdapter adapter, String modeType, RecyclerView.ViewHolder holder, String showTitle, String location, String title) {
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
        // A null response leaves the row untouched.
        if (bean == null) {
            return;
        }
        // modeType must parse as a decimal integer, or Integer.parseInt throws
        // NumberFormatException; any value outside 1 to 9 binds nothing.
        switch (Integer.parseInt(modeType)) {
            default:
                return;
            case 1:
                // Holder classes per mode: 1 and 2 HorViewHolder, 3 ImgViewHolder, 4
                // BannerViewHolder, 5 AdverViewHolder, 6 LableViewHolder, 7 VideoViewHolder, 8
                // NewHorViewHolder, 9 NewImgViewHolder; any other holder throws
                // ClassCastException.
                adapter.setChoiceTitle(((ChoiceContentAdapter.HorViewHolder) holder).mLlChoiceTitle, showTitle);
                adapter.setMoreClick(((ChoiceContentAdapter.HorViewHolder) holder).mTvHomeMore, bean.getIsMore(), modeType, location, title);
                adapter.bindHorList(bean.getData(), (ChoiceContentAdapter.HorViewHolder) holder, location);
                break;
            case 2:
                adapter.setChoiceTitle(((ChoiceContentAdapter.HorViewHolder) holder).mLlChoiceTitle, showTitle);
                adapter.setMoreClick(((ChoiceContentAdapter.HorViewHolder) holder).mTvHomeMore, bean.getIsMore(), modeType, location, title);
                // Uses the same holder class as mode 1, but binds the data as a vertical list.
                adapter.bindVerticalList(bean.getData(), (ChoiceContentAdapter.HorViewHolder) holder, location);
                break;
            case 3:
                adapter.setChoiceTitle(((ChoiceContentAdapter.ImgViewHolder) holder).mLlChoiceTitle, showTitle);
                adapter.setMoreClick(((ChoiceContentAdapter.ImgViewHolder) holder).mTvHomeMore, bean.getIsMore(), modeType, location, title);
                // The banner is registered on the event bus and tagged with 200 and the row's
                // location; the home screen passes 100 here.
                BusHelper.register(((ChoiceContentAdapter.ImgViewHolder) this.holder).mCustBanner);
                ((ChoiceContentAdapter.ImgViewHolder) this.holder).mCustBanner.setTrackInfo(200, this.location);
                ((ChoiceContentAdapter.ImgViewHolder) this.holder).mCustBanner.setData(bean.getData(), adapter.activity);
                break;
            case 4:
                adapter.setChoiceTitle(((ChoiceContentAdapter.BannerViewHolder) holder).mLlChoiceTitle, showTitle);
                adapter.setMoreClick(((ChoiceContentAdapter.BannerViewHolder) holder).mTvHomeMore, bean.getIsMore(), modeType, location, title);
                ((ChoiceContentAdapter.BannerViewHolder) holder).homeSpecialBanner.setData(bean.getSlist(), adapter.activity, location);
                break;
            case 5:
                // getAlist() must be non-null; the advert is bound only when it holds an entry,
                // and only the first entry's logo is shown.
                if (bean.getAlist().size() > 0) {
                    ((ChoiceContentAdapter.AdverViewHolder) holder).mIvAdver.setOnClickListener(new ChoiceContentAdverClickListener(this, bean));
                    ImageLoadUtil.loadRoundImage(adapter.activity, bean.getAlist().get(0).getLogo(), R.drawable.icon_default, ((ChoiceContentAdapter.AdverViewHolder) holder).mIvAdver, 8);
                }
                break;
            case 6:
                // Label rows get a title but no "more" link.
                adapter.setChoiceTitle(((ChoiceContentAdapter.LableViewHolder) holder).mLlChoiceTitle, showTitle);
                adapter.bindLabelList(bean.getKlist(), (ChoiceContentAdapter.LableViewHolder) holder, location);
                break;
            case 7:
                adapter.setChoiceTitle(((ChoiceContentAdapter.VideoViewHolder) holder).mLlChoiceTitle, showTitle);
                adapter.setMoreClick(((ChoiceContentAdapter.VideoViewHolder) holder).mTvHomeMore, bean.getIsMore(), modeType, location, title);
                BusHelper.register(((ChoiceContentAdapter.VideoViewHolder) this.holder).mVideoBanner);
                ((ChoiceContentAdapter.VideoViewHolder) this.holder).mVideoBanner.setTrackInfo(200, this.location);
                ((ChoiceContentAdapter.VideoViewHolder) this.holder).mVideoBanner.setData(bean.getData(), adapter.activity, location);
                break;
            case 8:
                adapter.setChoiceTitle(((ChoiceContentAdapter.NewHorViewHolder) holder).mLlChoiceTitle, showTitle);
                adapter.setMoreClick(((ChoiceContentAdapter.NewHorViewHolder) holder).mTvHomeMore, bean.getIsMore(), modeType, location, title);
                // Set before the task is queued, because ChoiceBackgroundHandler draws into
                // containerLayout when the bitmap arrives; as a single adapter field, it holds
                // whichever mode 8 row was bound last.
                adapter.containerLayout = ((ChoiceContentAdapter.NewHorViewHolder) holder).mLlBg;
                // The loader reads element 0 of getData(), so this mode needs a non-empty list;
                // the image is fetched off the main thread and stored in cachedBitmap.
                ExecutorHolder.TaskExecutor.getInstance().execute(new ChoiceThumbnailLoader(this, bean));
                adapter.bindNewHorList(bean.getData(), (ChoiceContentAdapter.NewHorViewHolder) holder, location);
                break;
            case 9:
                adapter.setChoiceTitle(((ChoiceContentAdapter.NewImgViewHolder) holder).mLlChoiceTitle, showTitle);
                adapter.setMoreClick(((ChoiceContentAdapter.NewImgViewHolder) holder).mTvHomeMore, bean.getIsMore(), modeType, location, title);
                adapter.bindNewImgList(bean.getData(), (ChoiceContentAdapter.NewImgViewHolder) holder, location);
                break;
        }
    }

    /**
     * Request errors are dropped, and the row's views stay as they were.
     */
    @Override
    public void onError(String message) {
    }
}
