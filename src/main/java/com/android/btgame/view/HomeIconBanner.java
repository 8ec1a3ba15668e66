/*
 * Shows pages of icons in a ViewPager, five icons per grid row, with an indicator and optional
 * timed paging. setData builds the IconBannerAdapter once and sets the pager height from the first
 * page's icon count and the number of pages. Each page is a RecyclerView filled by a
 * HomeIconAdapter, and tapping an icon starts ModelListActivity. setData must supply the activity
 * before any page is built, because both the page adapter and the click handler use it.
 * startAutoScroll and stopAutoScroll post and remove an AutoScrollTask on the handler.
 */
package com.android.btgame.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.btgame.activity.ModelListActivity;
import com.android.btgame.adapter.HomeIconAdapter;
import com.android.btgame.model.HomeIconInfo;
import com.android.btgame.util.DensityUtil;
import com.oem.zhyxt.R;

import java.util.List;

import app.base.ui.listener.ItemClickListener;

//首页图标分页轮播控件
public class HomeIconBanner extends FrameLayout {


    //轮播的banner控件，viewpager
    private ViewPager pager;
    //自定义的banner对应的adapter
    IconBannerAdapter adapter;
    //banner轮播的指示条
    BannerIndicator indicator;

    //上下文
    Context context;

    //控件根布局
    private View rootView;

    private final int scrollDelay = 2000;
    private AutoScrollTask scrollTask;
    /**
     * A Handler with no Looper argument runs on the thread that created this view.
     */
    private Handler handler = new Handler();
    /**
     * Flipped by AutoScrollTask at the first and the last page.
     */
    private boolean forward = true;//表示当前在往后滚动
    /**
     * Passed to HomeIconAdapter, and opens the list of a tapped icon.
     */
    private Activity activity;

    public HomeIconBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    //初始化
    private void initView() {
        // Passing this as the parent attaches the layout and returns this banner, so findViewById
        // on this view finds the indicator.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_icon_banner, this);
        //绑定控件
        pager = rootView.findViewById(R.id.cu_viewPage);
        indicator = (BannerIndicator) findViewById(R.id.indicator);

        pager.addOnPageChangeListener(new PageChangeListener());


    }

    // 设置数据
    public void setData(List<List<HomeIconInfo.HomeIconBean>> pageList, Activity activity) {
        // The activity is replaced on every call, even when the adapter already exists.
        this.activity = activity;
        // Only the first call with data builds the adapter; later calls leave the pages and the
        // height unchanged.
        if (pageList != null && (pager == null || adapter == null)) {//第一次创建viewpager时
            adapter = new IconBannerAdapter(pageList);
            ViewGroup.LayoutParams linearParams = pager.getLayoutParams();
            // The height depends on the first page only: 7 icons on a single page give 135dp, 7
            // icons across three pages give 155dp, and 5 or fewer icons give 65dp.
            if (pageList.get(0).size() > 5) {//在一行显示不下，就会换行，需要增加该viewpager的高度
                if (pageList.size() < 2) {//对应两行
                    linearParams.height = DensityUtil.dip2px(this.context, 135);
                } else {
                    linearParams.height = DensityUtil.dip2px(this.context, 155);
                }
            } else {
                linearParams.height = DensityUtil.dip2px(this.context, 65);
            }
            // Edited layout params take effect only once they are set back on the pager.
            pager.setLayoutParams(linearParams);
            pager.setAdapter(adapter);
            indicator.setUpWidthViewPager(pager);
        }
    }


    // 自定义的图标轮播，对应的adapter
    class IconBannerAdapter extends PagerAdapter {
        private List<List<HomeIconInfo.HomeIconBean>> pages;//这里一个item对应一个page
        //构造函数，将数据传递进来
        public IconBannerAdapter(List<List<HomeIconInfo.HomeIconBean>> pages) {
            this.pages = pages;
        }

        /**
         * Only the list is swapped; the pages are rebuilt from it after notifyDataSetChanged.
         */
        public void setPages(List<List<HomeIconInfo.HomeIconBean>> pageList){
            this.pages = pageList;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            //这里pages是一个二维列表，获取对应的页数
            return pages != null ? pages.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {//重写此方法就可以实现notifyDataSetChanged方法刷新
            // POSITION_NONE marks every page as stale, so notifyDataSetChanged destroys and
            // rebuilds all pages.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            View pageView = View.inflate(context, R.layout.item_recyclerview, null);//这个获取的是第 position 页
            // Five columns match the more-than-five check that setData uses to pick the height.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
            //只获取这里的rv，然后每次滑动一个viewpage，都相当于一个rv
            RecyclerView mRecyclerView = (RecyclerView) pageView.findViewById(R.id.rv_home_icon);
            mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(5, 20, false));
            // 设置布局管理器
            mRecyclerView.setLayoutManager(gridLayoutManager);
            // 设置adapter
            HomeIconAdapter homeIconAdapter = new HomeIconAdapter(activity, pages.get(position), new ItemClickListener() {
                @Override
                public void onIconClick(String location, String listId, String title, int index) {
                    // An icon opens the list it names, by its location, list id and title.
                    Intent intent = new Intent(activity, ModelListActivity.class);
                    intent.putExtra("location", location);
                    intent.putExtra("list_id", listId);
                    intent.putExtra("title", title);
                    activity.startActivity(intent);
                }
            });
            mRecyclerView.setAdapter(homeIconAdapter);
            // Adding the page and returning the same view lets isViewFromObject match the two by
            // identity.
            container.addView(pageView);
            return pageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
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
            // The task re-posts itself before moving. The direction turns at either end, so the
            // pages go back and forth.
            handler.postDelayed(scrollTask, scrollDelay);
            // Example with three pages: 0, 1, 2, 1, 0, 1, and so on.
            int index = pager.getCurrentItem();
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
            pager.setCurrentItem(index);
        }
    }

    //自定义开始滚动功能
    public void startAutoScroll() {
        // A single task instance is kept so stopAutoScroll can remove it.
        if (scrollTask == null) {
            scrollTask = new AutoScrollTask();
        }
        // Each call adds another self-reposting copy; stopAutoScroll removes every pending one.
        handler.postDelayed(scrollTask, scrollDelay);
    }

    //方法：中止自动滚动
    public void stopAutoScroll() {
        // Before any start there is no task, so the call does nothing.
        if (scrollTask != null) {
            //从消息队列移除任务
            handler.removeCallbacks(scrollTask);
        }
    }


}
