/*
 * Shows a paged video banner of AppInfo entries inside this FrameLayout. Each page built by
 * BannerAdapter holds a video player set up with the ad video and an ad-logo thumbnail, plus the
 * app icon, name, tag chips, a size and download-count line and an ItemProgress download control.
 * Every page's ItemProgress is stored in progressMap under the app's URL: getDownurl when isIsEmu
 * is true, getSourceurl otherwise. onEvent uses the same key to update that control when an
 * AppStatusEvent arrives. Clicks on the title row launch the emulator or go to
 * ListUtil.handleAppClick; the progress control can also open an H5 page. Auto-scroll is a
 * self-re-posting Handler task that steps the pager one page back and forth.
 */
package com.android.btgame.view;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.ListUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.download.status.AppStatusEvent;
import cn.jzvd.JZMediaSystem;

/**
 * 首页轮播视频banner控件
 */
public class HomeVideoBanner extends FrameLayout {

    private View rootView;
    Context context;
    private ViewPager viewPager;
    BannerIndicator indicator;
    private Activity activity;
    String mid;

///////////////////////////////////////////////////////////////////////////
// 定时滑动
///////////////////////////////////////////////////////////////////////////
    private final int delayMillis = 2000;
    private Handler handler = new Handler();
    private boolean forward = true;
    private AutoScrollTask autoScrollTask;
    /**
     * Maps a download URL to the progress control of the page showing that app. A page built later
     * for the same URL replaces the earlier entry, and entries stay in the map after destroyItem.
     */
    private Map<String, ItemProgress> progressMap = new HashMap<>();
    /**
     * The list last passed to setData, shared with the adapter.
     */
    private List<AppInfo> apps;

    public HomeVideoBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * EventBus calls this only while this object is registered with it. ThreadMode.MAIN delivers
     * on the main thread, where the ItemProgress view can be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent statusEvent) {
        // The key must be chosen exactly as in instantiateItem, by getDownurl for emulator entries
        // and by getSourceurl for others, or the lookup below misses.
        String downUrl = "";
        if (statusEvent.getAppInfo().isIsEmu()) {
            downUrl = statusEvent.getAppInfo().getDownurl();
        }else {
            downUrl = statusEvent.getAppInfo().getSourceurl();
        }
        // Events for apps that have no page in this banner are ignored.
        if ( !progressMap.containsKey(downUrl)) {
            return;
        }
        ItemProgress progress = progressMap.get(downUrl);
        ListUtil.updateAppProgress(statusEvent.getAppInfo().getAppStatus(), statusEvent.getAppInfo().getProgress(), progress,
                statusEvent.getAppInfo());
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化view填充满整个控件
    ///////////////////////////////////////////////////////////////////////////
    private void initView() {
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_cust_banner, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.cu_viewPage);
        indicator = findViewById(R.id.indicator);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    ///////////////////////////////////////////////////////////////////////////
    // 设置数据源 处理具体view绑定
    ///////////////////////////////////////////////////////////////////////////

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setData(List<AppInfo> gameAdDTOS, Activity activity, String mid) {

        this.mid = mid;
        // Stored before the adapter is set, because instantiateItem passes it to Glide.with for
        // every page.
        this.activity = activity;
        if (gameAdDTOS != null){
            apps = gameAdDTOS;

                BannerAdapter  bannerAdapter  = new BannerAdapter(apps);
                // Keeps all pages alive, so each ItemProgress registered in progressMap stays
                // attached to a live page.
                viewPager.setOffscreenPageLimit(gameAdDTOS.size());
                viewPager.setAdapter(bannerAdapter);
                //设置当前视图
                indicator.setUpWidthViewPager(viewPager);
                bannerAdapter.notifyDataSetChanged();

        }
    }

    // 按数据构建每一页的视图
    private List<View> buildPageViews(List<AppInfo> appInfos, Activity activity) {
        // Builds the same page layout as instantiateItem from a given list, but without the badge,
        // progress control, click handling or size line.
        List<View> views = new ArrayList<>();
        for (int i = 0; i < appInfos.size(); i++) {
            View view = activity.getLayoutInflater().inflate(R.layout.item_home_video, null);
            TextView text = view.findViewById(R.id.home_item_banner_name);
            TextView textView = view.findViewById(R.id.home_item_banner_size);
            ImageView img = view.findViewById(R.id.iv_home_item_banner_icon);
            JzvdStd videoPlayer = view.findViewById(R.id.video_player);
            Glide.with(activity).load(appInfos.get(i).getAdlogo()).into(videoPlayer.thumbImageView);
            videoPlayer.setUp(appInfos.get(i).getAdvideoaddr(), "", 0, JZMediaSystem.class);
            // setVideoImageDisplayType is static, so this sets the thumbnail display mode for
            // every Jzvd player, not only this page's.
            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            ((FlowTagView) view.findViewById(R.id.tagView))
                    .setTags(appInfos.get(i).getSpecialtips().indexOf(",") == -1
                            ? new String[]{appInfos.get(i).getSpecialtips()}
                            : appInfos.get(i).getSpecialtips().split(",")).refresh();
            ImageLoadUtil.loadImage(context, appInfos.get(i).getLogo(), R.drawable.icon_default,
                    R.drawable.icon_default, img);
            text.setText(appInfos.get(i).getName());
            views.add(view);
        }
        return views;
    }
    ///////////////////////////////////////////////////////////////////////////
    // VP滑动变化事件
    ///////////////////////////////////////////////////////////////////////////

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 自动滑动
    ///////////////////////////////////////////////////////////////////////////
    private class AutoScrollTask implements Runnable {
        @Override
        public void run() {
            // With 4 pages, the pager moves 0, 1, 2, 3, 2, 1, 0, 1 and so on, one step every 2000
            // ms.
            handler.postDelayed(autoScrollTask, delayMillis);
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 0) {
                forward = true;
            } else if (currentItem == viewPager.getAdapter().getCount() - 1) {
                forward = false;
            }
            int offsetItem = forward ? 1 : -1;
            viewPager.setCurrentItem(currentItem + offsetItem);

        }
    }

    public void startAutoScroll() {
        if (autoScrollTask == null) {
            autoScrollTask = new AutoScrollTask();
        }
        // Each call adds one posted run; stopAutoScroll removes all posts of the task at once.
        handler.postDelayed(autoScrollTask, delayMillis);
    }

    public void stopAutoScroll() {
        if (autoScrollTask != null) {
            handler.removeCallbacks(autoScrollTask);
        }
    }
    /**
     * Set by setTrackInfo. position goes to ListUtil.handleAppClick from the title row and from
     * ItemClickListener; tag is read only in ItemClickListener's last branch.
     */
    int position;
    String tag;
    public void setTrackInfo(int position ,String tag){
        this.position =position;
        this.tag = tag;
    }
    class BannerAdapter extends PagerAdapter {

        List<AppInfo> app;

        public BannerAdapter(List<AppInfo> appInfos) {
            this.app = appInfos;
        }

        @Override
        public int getCount() {
            return app != null ? app.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = View.inflate(context, R.layout.item_home_video, null);
            // Same key rule as onEvent; it is used below to register this page's progress control
            // in progressMap.
            String url = app.get(position).isIsEmu()?app.get(position).getDownurl():app.get(position).getSourceurl();
            TextView text = view.findViewById(R.id.home_item_banner_name);
            TextView textView = view.findViewById(R.id.home_item_banner_size);
            ImageView img = view.findViewById(R.id.iv_home_item_banner_icon);
            JzvdStd videoPlayer = view.findViewById(R.id.video_player);
            RelativeLayout rlTitle = view.findViewById(R.id.rl_home_video_title);
            ImageView badge = view.findViewById(R.id.iv_home_item_banner_jiaobiao);
            // The corner badge is visible only when isIsEmu() is true, and gone otherwise.
            if (app.get(position).isIsEmu()){
                badge.setVisibility(VISIBLE);
            }else {
                badge.setVisibility(GONE);
            }
            // DiskCacheStrategy.ALL lets Glide keep the fetched thumbnail on disk, so rebuilding a
            // page does not download it again.
            Glide.with(activity)
                    .load(app.get(position).getAdlogo())
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(videoPlayer.thumbImageView);
            videoPlayer.setUp(app.get(position).getAdvideoaddr(), "", 0, JZMediaSystem.class);
            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
            FlowTagView flowTagView = view.findViewById(R.id.tagView);
            // 1 is passed as the FlowTagView max length before the tags are set.
            flowTagView.setMaxLength(1);
            String str = app.get(position).getSpecialtips();
            String[] strings;
            // Comma-separated tips become one chip each. "a,b" gives ["a", "b"], and a string with
            // no comma gives a single chip. String.split drops trailing empty pieces, so "a,b,"
            // also gives ["a", "b"].
            if(str.indexOf(",") == -1){
                strings = new String[]{str};
            }else{
                strings = str.split(",");
            }

            flowTagView.setTags(strings).refresh();
            ImageLoadUtil.loadImage(context, app.get(position).getLogo(), R.drawable.icon_default,
                    R.drawable.icon_default ,img);
            text.setText(app.get(position).getName());
            ItemProgress progress = view.findViewById(R.id.video_ip_bar);
            // The click tag is the 1-based page slot: page index 0 gives "w1", index 2 gives "w3".
            progress.setOnClickListener(new ItemClickListener(app.get(position), "w" + (position + 1)));
            // Runs over the whole app list each time a page is instantiated, before this page's
            // progress control is drawn from the entry's status and progress.
            ListUtil.prepareAppList(app);
            ListUtil.updateAppProgress(app.get(position).getAppStatus(), app.get(position).getProgress(), progress,
                    app.get(position));
            // Inside this listener, position is the page index captured from instantiateItem,
            // while HomeVideoBanner.this.position is the value from setTrackInfo. The emulator
            // branch launches first and then records the click.
            rlTitle.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The progress control is fetched from progressMap with the same URL rule that
                    // built the key, so it is the control registered for this app.
                    if (app.get(position).isIsEmu()){
                        String   gameName = app.get(position).getMoniqibaoming();
                        GameUtils.launchEmu(context, gameName, app.get(position),
                                GameUtils.parseIntSafe(app.get(position).getMoniqibanbenhao()));
                        ListUtil.handleAppClick(app.get(position), context, HomeVideoBanner.this.position, mid,
                                "w" + (position + 1));
                        ListUtil.updateAppProgress(app.get(position).getAppStatus(), app.get(position).getProgress(),
                                progressMap.get(app.get(position).getDownurl()), app.get(position));
                    }else {
                        ListUtil.handleAppClick(app.get(position), context, HomeVideoBanner.this.position, mid,
                                "w" + (position + 1));
                        ListUtil.updateAppProgress(app.get(position).getAppStatus(), app.get(position).getProgress(),
                                progressMap.get(app.get(position).getSourceurl()), app.get(position));
                    }
                }
            });
            // Registered after the page is built; another entry with the same URL would overwrite
            // this mapping.
            progressMap.put(url, progress);
            // Builds the info line as the joinFirstTwoTags text, then " | size | ", then the
            // download count followed by 次下载. For example, size "120M" and count 500 give "<tags>
            // | 120M | 500次下载".
            StringBuffer builder = new StringBuffer();
            builder.append(GameUtils.joinFirstTwoTags(app.get(position).getTagname())
            );
            builder.append(" | "+app.get(position).getSize()+" | ");
            builder.append(app.get(position).getDownloadcount()+"次下载");
            textView.setText(builder);
            container.addView(view);
            return view;
        }
    }
    /**
     * Click handler for a page's ItemProgress, holding the entry and its "wN" slot tag. Its three
     * branches launch the emulator, open an H5 page, or pass the click to ListUtil.
     */
    private class ItemClickListener implements OnClickListener {

        private AppInfo app;
        private String tag;

        public ItemClickListener(AppInfo app, String tag) {
            this.app = app;
            this.tag = tag;
        }

        @Override
        public void onClick(View v) {
            // In this class, position means the outer setTrackInfo value because ItemClickListener
            // has no field of that name, while tag is this listener's own slot tag.
            if (app.isIsEmu()) {
                String packageName = app.getMoniqibaoming();
                GameUtils.launchEmu(context, packageName, app,
                        GameUtils.parseIntSafe(app.getMoniqibanbenhao()));
                ListUtil.handleAppClick(app, context, position, mid, tag);
                ListUtil.updateAppProgress(app.getAppStatus(), app.getProgress(), progressMap.get(app.getDownurl()),
                        app);
            } else if (app.isIsh5()) {
                // The slot tag and mid are written onto the AppInfo before it goes to openH5Page.
                app.setPosition(tag);
                app.setMid(mid);
                GameUtils.openH5Page(context, position, app);
            } else {
                // Here the setTrackInfo tag goes in the argument slot that the emulator branch
                // fills with mid.
                ListUtil.handleAppClick(app, context, HomeVideoBanner.this.position,
                        HomeVideoBanner.this.tag, tag);
                ListUtil.updateAppProgress(app.getAppStatus(), app.getProgress(),
                        progressMap.get(app.getSourceurl()), app);
            }

        }
    }
}
