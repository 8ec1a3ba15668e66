/*
 * Shows recommended apps as pages of a ViewPager with an indicator, and can move through the pages
 * on a timer. setData builds a CustBannerAdapter. Its instantiateItem fills each page from one
 * AppInfo, wires the clicks, and stores the page's ItemProgress in progressByUrl under the app's
 * download URL. onEvent reads that map on the main thread to redraw a bar when an app's download
 * status changes. startAutoScroll and stopAutoScroll post and remove an AutoScrollTask on the
 * handler, and that task steps the pages back and forth, while setTrackInfo supplies the position
 * and mid that every click handler passes on.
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

import com.android.btgame.dao.AppInfo;
import com.android.btgame.util.GameUtils;
import com.android.btgame.util.ImageLoadUtil;
import com.android.btgame.util.ListUtil;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.events.download.status.AppStatusEvent;

//首页推荐游戏的横幅轮播控件
public class HomeCustBanner extends FrameLayout {


    //轮播的banner控件，viewpager
    private ViewPager pager;
    //自定义的banner对应的adapter
    private CustBannerAdapter adapter;
    //banner轮播的指示条
    BannerIndicator indicator;

    //获取传递过来的数据
    private List<AppInfo> apps;
    //上下文
    Context context;

    //控件根布局
    private View rootView;

    /**
     * Milliseconds between automatic page moves, used both for the first post and for every
     * re-post.
     */
    private final int scrollDelay = 2000;
    private AutoScrollTask scrollTask;
    /**
     * Created with no Looper argument, so it runs tasks on the thread that built the view; the
     * scroll task changes the pager, so that has to be the UI thread.
     */
    private Handler handler = new Handler();
    /**
     * Sets which way AutoScrollTask steps: true goes to the next page, false to the previous one.
     * AutoScrollTask turns it at the first and the last page.
     */
    private boolean forward = true;//表示当前在往后滚动

    public HomeCustBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Maps an app's download URL to the ItemProgress that shows it; the key is getDownurl when
     * isIsEmu() is true and getSourceurl otherwise. A later page with the same URL replaces the
     * earlier entry.
     */
    private Map<String, ItemProgress> progressByUrl = new HashMap<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppStatusEvent event) {

        // The key is picked by the same isIsEmu() rule used when bars are stored, so lookups match
        // those entries.
        String downUrl = "";
        if (event.getAppInfo().isIsEmu()) {
            downUrl = event.getAppInfo().getDownurl();
        } else {

            downUrl = event.getAppInfo().getSourceurl();
        }

        // Events for apps whose page has never been built are dropped here.
        if (!progressByUrl.containsKey(downUrl)) {
            return;
        }
        int status = event.getAppInfo().getAppStatus();
        float progress = event.getAppInfo().getProgress();
        ItemProgress bar = progressByUrl.get(downUrl);
        AppInfo appInfo = event.getAppInfo();
        // ListUtil redraws the bar from the event's status and progress.
        ListUtil.updateAppProgress(status, progress, bar, appInfo);
    }

    /**
     * Builds one page view per app, in list order, with the same URL keying and tag splitting as
     * instantiateItem, and registers each bar in progressByUrl.
     */
    private List<View> createItemViews(List<AppInfo> apps, Activity activity) {
        List<View> result = new ArrayList<>();
        for (int i = 0; i < apps.size(); i++) {
            View item = activity.getLayoutInflater().inflate(R.layout.home_item_banner, null);
            String downUrl = "";
            if (apps.get(i).isIsEmu()) {
                downUrl = apps.get(i).getDownurl();

            } else {

                downUrl = apps.get(i).getSourceurl();
            }
            TextView itemName = item.findViewById(R.id.home_item_banner_name);
            TextView itemSize = item.findViewById(R.id.home_item_banner_size);
            ImageView icon = item.findViewById(R.id.iv_home_item_banner_icon);
            ImageView bg = item.findViewById(R.id.home_item_banner_bg);
            FlowTagView mTagView = (FlowTagView) item.findViewById(R.id.tagView);
            ItemProgress progress = item.findViewById(R.id.home_banner_ip_bar);


            // The tracking label is one-based, so the first app gets "w1".
            progress.setOnClickListener(new ItemClickListener(apps.get(i), "w" + (i + 1)));
            progressByUrl.put(downUrl, progress);
            String[] tags;
            // Tips with no comma become a single tag, otherwise they are split: "a,b" gives the
            // two tags "a" and "b".
            if (apps.get(i).getSpecialtips().indexOf(",") == -1) {
                tags = new String[]{apps.get(i).getSpecialtips()};
            } else {
                tags = apps.get(i).getSpecialtips().split(",");
            }
            mTagView.setTags(tags).refresh();
            ImageLoadUtil.loadImage(context, apps.get(i).getLogo(), R.drawable.icon_default, R.drawable.icon_default, icon);
            ImageLoadUtil.loadRoundImage(context, apps.get(i).getThumb(), R.drawable.icon_default, bg, 8);
            itemName.setText(apps.get(i).getName());
            result.add(item);
        }
        return result;
    }

    //初始化
    private void initView() {
        // With this view as the parent, inflate attaches the layout and returns this banner
        // itself, so the plain findViewById below also finds the indicator.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_cust_banner, this);
        //绑定控件
        pager = rootView.findViewById(R.id.cu_viewPage);
        indicator = (BannerIndicator) findViewById(R.id.indicator);

        // Every method of the listener is empty, so page changes have no effect here.
        pager.addOnPageChangeListener(new PageChangeListener());


    }

    /**
     * The banner's own slot and mid, set by setTrackInfo. Click handlers pass them as
     * HomeCustBanner.this.position, which is not the page index.
     */
    int position;
    String mid;

    // 设置数据
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void setData(List<AppInfo> apps, Activity activity) {
        // A null list leaves any earlier adapter and pages in place.
        if (apps != null) {//数据有效
            this.apps = apps;
            adapter = new CustBannerAdapter(this.apps);
            // Keeps up to apps.size() pages alive on each side, so pages that are already built
            // are not destroyed while the user swipes.
            pager.setOffscreenPageLimit(apps.size());
            pager.setAdapter(adapter);
            indicator.setUpWidthViewPager(pager);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stored values are read by every click handler at click time, so they may be set before or
     * after setData.
     */
    public void setTrackInfo(int position, String mid) {
        this.position = position;
        this.mid = mid;
    }


    class CustBannerAdapter extends PagerAdapter {
        List<AppInfo> apps;

        public CustBannerAdapter(List<AppInfo> apps) {
            this.apps = apps;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return apps != null ? apps.size() : 0;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh page view is built for each call, and its bar is stored again in
            // progressByUrl below.
            View item = View.inflate(context, R.layout.home_item_banner, null);
            String downUrl = "";
            if (apps.get(position).isIsEmu()) {
                downUrl = apps.get(position).getDownurl();
            } else {
                downUrl = apps.get(position).getSourceurl();
            }
            TextView itemName = (TextView) item.findViewById(R.id.home_item_banner_name);
            TextView itemSize = (TextView) item.findViewById(R.id.home_item_banner_size);
            ImageView icon = (ImageView) item.findViewById(R.id.iv_home_item_banner_icon);
            ImageView bg = (ImageView) item.findViewById(R.id.home_item_banner_bg);
            RelativeLayout rlTitle = item.findViewById(R.id.rl_banner_title);

            FlowTagView mTagView = (FlowTagView) item.findViewById(R.id.tagView);
            ItemProgress progress = item.findViewById(R.id.home_banner_ip_bar);

            //添加角标
            ImageView iconJiaobiao = item.findViewById(R.id.iv_home_item_banner_jiaobiao);
            // The corner badge and the click routing below follow isIsEmu().
            if (apps.get(position).isIsEmu()) {
                iconJiaobiao.setVisibility(View.VISIBLE);
            } else {
                iconJiaobiao.setVisibility(View.GONE);
            }

            ListUtil.prepareAppList(apps);

            // The tag is one-based, so the page at position 0 is labelled "w1".
            progress.setOnClickListener(new ItemClickListener(apps.get(position), "w" + (position + 1)));
            int appStatus = apps.get(position).getAppStatus();
            float appProgress = apps.get(position).getProgress();
            // The bar is drawn from the app's current status before it is stored, so a page built
            // in the middle of a download shows its progress at once.
            ListUtil.updateAppProgress(appStatus, appProgress, progress, apps.get(position));
            progressByUrl.put(downUrl, progress);

            mTagView.setMaxLength(1);
            String[] tags;
            // Same comma rule as in createItemViews: one tag if no comma, else one tag per part.
            if (apps.get(position).getSpecialtips().indexOf(",") == -1) {
                tags = new String[]{apps.get(position).getSpecialtips()};
            } else {
                tags = apps.get(position).getSpecialtips().split(",");
            }
            mTagView.setTags(tags).refresh();
            ImageLoadUtil.loadImage(context, apps.get(position).getLogo(), R.drawable.icon_default, R.drawable.icon_default, icon);
            ImageLoadUtil.loadRoundImage(context, apps.get(position).getThumb(), R.drawable.icon_default, bg, 8);
            // isIsEmu() is checked first, so an app flagged both as emulator and as H5 takes the
            // emulator path. H5 apps get their "w" label and mid written onto the AppInfo before
            // the page opens. Any other app goes to handleAppClick.
            bg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (apps.get(position).isIsEmu()) {
                        AppInfo app = apps.get(position);
                        String shortname = app.getMoniqibaoming();
                        GameUtils.launchEmu(context, shortname, app, GameUtils.parseIntSafe(app.getMoniqibanbenhao()));

                        ListUtil.handleAppClick(app, context, HomeCustBanner.this.position, mid, "w" + String.valueOf(position +1));
                    } else if (apps.get(position).isIsh5()) {
                        apps.get(position).setPosition("w" + String.valueOf(position +1));
                        apps.get(position).setMid(mid);
                        GameUtils.openH5Page(context, HomeCustBanner.this.position, apps.get(position));
                    } else
                        ListUtil.handleAppClick(apps.get(position), context, HomeCustBanner.this.position, mid, "w" + String.valueOf(position +1));

                }
            });
            // Taps on the title row are routed exactly like taps on the background image.
            rlTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (apps.get(position).isIsEmu()) {
                        AppInfo app = apps.get(position);
                        String shortname = app.getMoniqibaoming();
                        GameUtils.launchEmu(context, shortname, app, GameUtils.parseIntSafe(app.getMoniqibanbenhao()));
                        ListUtil.handleAppClick(app, context, HomeCustBanner.this.position, mid, "w" + String.valueOf(position +1));
                    } else if (apps.get(position).isIsh5()) {
                        apps.get(position).setPosition("w" + String.valueOf(position +1));
                        apps.get(position).setMid(mid);
                        GameUtils.openH5Page(context, HomeCustBanner.this.position, apps.get(position));
                    } else {
                        ListUtil.handleAppClick(apps.get(position), context, HomeCustBanner.this.position, mid, "w" + String.valueOf(position +1));
                    }
                }
            });
            itemName.setText(apps.get(position).getName());
            StringBuffer stringBuffer = new StringBuffer();
            // The subtitle is the joined tags, the size and the download count: size "50M" with
            // count 1200 gives "<tags> · 50M · 1200次下载".
            stringBuffer.append(GameUtils.joinFirstTwoTags(apps.get(position).getTagname())).append(" · " + apps.get(position).getSize() + " · ").append(apps.get(position).getDownloadcount() + "次下载");
            itemSize.setText(stringBuffer);
            // The page must be added to the container and the same view returned, because
            // isViewFromObject compares the two by identity.
            container.addView(item);
            return item;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the views themselves, so identity decides the match.
            return view == object;
        }
    }

    //扩展页面滚动监听方法
    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    //自动滚动任务，每次执行后重新投递自身
    private class AutoScrollTask implements Runnable {

        @Override
        public void run() {
            // The task re-posts itself before moving, so the next step is already queued. The
            // direction turns at either end, so the pages go back and forth.
            handler.postDelayed(scrollTask, scrollDelay);
            int index = pager.getCurrentItem();
            // Example with three pages: 0, 1, 2, then 1, 0, 1, and so on, since the direction
            // turns at 0 and at count - 1.
            if (index == 0) {
                forward = true;
            } else if (index == pager.getAdapter().getCount() - 1) {
                forward = false;
            }
            if (forward) {
                index += 1;
            } else {
                index -= 1;
            }
            // Scrolling is animated, since the one-argument setCurrentItem is used.
            pager.setCurrentItem(index);
        }
    }

    //自定义开始滚动功能
    public void startAutoScroll() {
        // A single task instance is reused, so removeCallbacks in stopAutoScroll matches every
        // copy that was posted.
        if (scrollTask == null) {
            scrollTask = new AutoScrollTask();
        }
        // Each call posts one more copy, and each copy then re-posts itself; stopAutoScroll drops
        // every pending copy.
        handler.postDelayed(scrollTask, scrollDelay);
    }

    //方法：中止自动滚动
    public void stopAutoScroll() {
        // Before the first start there is no task, so there is nothing to remove.
        if (scrollTask != null) {
            //从消息队列移除任务
            handler.removeCallbacks(scrollTask);
        }
    }

    /**
     * Handles taps on a page's progress bar, holding the app and its one-based label such as "w2".
     */
    private class ItemClickListener implements OnClickListener {

        private AppInfo app;
        private String position;

        public ItemClickListener(AppInfo app, String position) {
            this.app = app;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (app.isIsEmu()) {
                String pkgName = app.getMoniqibaoming();
                GameUtils.launchEmu(context, pkgName, app, GameUtils.parseIntSafe(app.getMoniqibanbenhao()));
                ListUtil.handleAppClick(app, context, HomeCustBanner.this.position, mid, position);
                String sourceUrl = app.getDownurl();
                // The bar is looked up by getDownurl, the key that emulator apps were stored
                // under, and is redrawn right after the click.
                ListUtil.updateAppProgress(app.getAppStatus(), app.getProgress(), progressByUrl.get(sourceUrl), app);
            } else if (app.isIsh5()) {
                // H5 apps carry their label and mid on the AppInfo and get no bar update.
                app.setPosition(position);
                app.setMid(mid);
                GameUtils.openH5Page(context, HomeCustBanner.this.position, app);
            } else {
                ListUtil.handleAppClick(app, context, HomeCustBanner.this.position, mid, position);
                // Non-emulator apps were stored under getSourceurl, so the same key is used here.
                String sourceUrl = app.getSourceurl();
                ListUtil.updateAppProgress(app.getAppStatus(), app.getProgress(), progressByUrl.get(sourceUrl), app);
            }
        }
    }


}
