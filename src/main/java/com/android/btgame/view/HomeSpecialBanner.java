/*
 * Shows a horizontally paged banner of HomeItemBannerBean entries inside this FrameLayout, one
 * page per entry with a rounded logo, name and summary. setData wraps the list in a BannerAdapter,
 * attaches it to the ViewPager and binds the indicator to that pager. startAutoScroll posts an
 * AutoScrollTask on a Handler. The task re-posts itself and steps the pager one page at a time,
 * back and forth, until stopAutoScroll removes it. The task reads the pager's adapter only when
 * the pager is not on page 0.
 */
package com.android.btgame.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.btgame.model.HomeItemBannerBean;
import com.android.btgame.util.ImageLoadUtil;
import com.oem.zhyxt.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页特惠游戏
 */
public class HomeSpecialBanner extends FrameLayout {

    private View rootView;
    Context context;
    private ViewPager viewPager;
    BannerIndicator indicator;
    Activity activity;
    String mid;

///////////////////////////////////////////////////////////////////////////
// 定时滑动
///////////////////////////////////////////////////////////////////////////
    private final int delayMillis = 2000;
    /**
     * Created without a Looper argument, so it posts to the looper of the thread that builds this
     * view, which is the thread that inflates it. The scroll task therefore changes the ViewPager
     * on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Scroll direction kept between ticks; AutoScrollTask changes it only on reaching the first or
     * the last page.
     */
    private boolean forward = true;
    /**
     * Made once and reused, so stopAutoScroll removes the same Runnable instance that was posted.
     */
    private AutoScrollTask autoScrollTask;

    public HomeSpecialBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化view填充满整个控件
    ///////////////////////////////////////////////////////////////////////////
    private void initView() {
        // Passing this as the root attaches the inflated layout as children of this FrameLayout,
        // so the returned rootView is this view itself.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_special_banner, this);
        viewPager = (ViewPager) rootView.findViewById(R.id.cu_viewPage);
        indicator = findViewById(R.id.indicator);
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

///////////////////////////////////////////////////////////////////////////
// 设置数据源 处理具体view绑定
///////////////////////////////////////////////////////////////////////////

    public void setData(List<HomeItemBannerBean> bannerBeans, Activity activity, String mid){

        this.mid = mid;
        // A null list leaves any earlier adapter in place; an empty list installs an adapter with
        // zero pages.
        if (bannerBeans != null){

                BannerAdapter bannerAdapter = new  BannerAdapter(bannerBeans);
                // A limit equal to the page count keeps every page alive once it is built. For
                // example, 4 entries keep up to 4 pages on each side, so swiping among them does
                // not destroy any page.
                viewPager.setOffscreenPageLimit(bannerBeans.size());
                viewPager.setAdapter(bannerAdapter);
                //设置当前视图
                indicator.setUpWidthViewPager(viewPager);
                bannerAdapter.notifyDataSetChanged();
        }
    }

    // 按数据构建每一页的视图
    private List<View> buildPageViews(List<HomeItemBannerBean> bannerBeans, Activity activity) {
        // Stores the activity in the field and inflates one unattached page per entry with the
        // activity's inflater.
        this.activity = activity;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < bannerBeans.size(); i++) {
            View view = activity.getLayoutInflater().inflate(R.layout.home_item_img, null);
            TextView text = view.findViewById(R.id.home_item_banner_tv);
            ImageView imageView = view.findViewById(R.id.home_item_banner_bg);
            ImageLoadUtil.loadRoundImage(context, bannerBeans.get(i).getLogo(),
                    R.drawable.icon_default, imageView, 8);
            text.setText(bannerBeans.get(i).getName());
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
            // The task re-posts itself before moving the page, so it runs every delayMillis (2000
            // ms) until stopAutoScroll removes it. Each tick moves one page, and the direction
            // turns at either end.
            handler.postDelayed(autoScrollTask, delayMillis);
            int currentItem = viewPager.getCurrentItem();
            // With 3 pages, starting on 0, the ticks visit 1, 2, 1, 0, 1 and so on. Page 0 forces
            // forward, the last page (count - 1 = 2) forces backward, and the pages in between
            // keep the last direction.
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
        // Each call posts one more delayed run. Calling this twice without stopAutoScroll in
        // between leaves two chains of the same task, and a single stopAutoScroll removes both.
        handler.postDelayed(autoScrollTask, delayMillis);
    }

    public void stopAutoScroll() {
        if (autoScrollTask != null) {
            // removeCallbacks drops every pending post of this Runnable, so the self-re-posting
            // chain ends here.
            handler.removeCallbacks(autoScrollTask);
        }
    }
    /**
     * Holds the caller's list by reference and builds each page on demand in instantiateItem,
     * returning the page view itself as its key object.
     */
    class BannerAdapter extends PagerAdapter {

        List<HomeItemBannerBean> app;

        public BannerAdapter(List<HomeItemBannerBean> appInfos) {
            this.app = appInfos;
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return app != null ? app.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // True only for the same object, which holds because instantiateItem returns the
            // inflated view as its key.
            return view == o;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, so the container's children match the
            // pages the ViewPager keeps.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated with no parent, so the view is added to the container explicitly below.
            View view = View.inflate(context,R.layout.home_item_img,null);
            TextView text = view.findViewById(R.id.home_item_banner_tv);
            ImageView imageView = view.findViewById(R.id.home_item_banner_bg);
            TextView textView = view.findViewById(R.id.home_item_banner_sum);

            // 8 is passed as the rounding argument and icon_default as the placeholder.
            ImageLoadUtil.loadRoundImage( context, app.get(position).getLogo(),
                    R.drawable.icon_default,imageView,8);
            text.setText(app.get(position).getName());
            textView.setText(app.get(position).getSummary());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
            // The ViewPager expects instantiateItem to add the page to the container itself;
            // isViewFromObject then matches the returned view.
            container.addView(view);
            return view;
        }
    }
}
