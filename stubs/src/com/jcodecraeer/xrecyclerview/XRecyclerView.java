// Stand-in for XRecyclerView (com.jcodecraeer:xrecyclerview, not served): a RecyclerView with pull to refresh, header views and load more.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter given to setAdapter is wrapped: position 0 is the refresh header (no height unless
 * pulled or refreshing), then the header views, then the adapter's items, then the load-more
 * footer when load more is enabled. Change notices of the given adapter are passed on at the same
 * positions, so callers add getHeaders_includingRefreshCount() to an item index themselves.
 */
public class XRecyclerView extends RecyclerView {
    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    private static final int TYPE_REFRESH_HEADER = 100000;
    private static final int TYPE_FOOTER = 100001;
    private static final int TYPE_HEADER_FIRST = 100002;

    private final List<View> headerViews = new ArrayList<>();
    private final LinearLayout refreshHeader;
    private final LinearLayout footer;
    private final TextView footerText;
    private final ProgressBar footerProgress;
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private View emptyView;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingData;
    private boolean noMore;
    private int limitNumberToCallLoadMore = 1;
    private float lastY = -1;
    private float pulled;

    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            updateEmptyView();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrapAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            updateEmptyView();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new LinearLayout(context);
        refreshHeader.setGravity(Gravity.CENTER);
        refreshHeader.addView(new ProgressBar(context), new LinearLayout.LayoutParams(dp(30), dp(30)));
        refreshHeader.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0));
        footer = new LinearLayout(context);
        footer.setGravity(Gravity.CENTER);
        footer.setPadding(0, dp(10), 0, dp(10));
        footerProgress = new ProgressBar(context);
        footer.addView(footerProgress, new LinearLayout.LayoutParams(dp(20), dp(20)));
        footerText = new TextView(context);
        footerText.setPadding(dp(8), 0, 0, 0);
        footer.addView(footerText);
        footer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        footer.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The stand-in has one plain spinner, so the style is not used. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Load more fires once the last visible item is within this many items of the end. */
    public void setLimitNumberToCallLoadMore(int limit) {
        this.limitNumberToCallLoadMore = limit;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    /** The refresh header and the header views: the position of the first item. */
    public int getHeaders_includingRefreshCount() {
        return headerViews.size() + 1;
    }

    /** Shown instead of the list while the adapter has no items. */
    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyView();
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (wrapAdapter != null) {
            wrapAdapter.inner.unregisterAdapterDataObserver(dataObserver);
        }
        wrapAdapter = new WrapAdapter(adapter);
        adapter.registerAdapterDataObserver(dataObserver);
        super.setAdapter(wrapAdapter);
        updateEmptyView();
    }

    /** Starts a refresh as a pull does: shows the header, clears the end mark, calls onRefresh. */
    public void refresh() {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            refreshing = true;
            noMore = false;
            setRefreshHeight(dp(50));
            scrollToPosition(0);
            loadingListener.onRefresh();
        }
    }

    public void refreshComplete() {
        refreshing = false;
        setRefreshHeight(0);
    }

    public void loadMoreComplete() {
        loadingData = false;
        showFooter();
    }

    /** With no more, the footer says so and load more stops until setNoMore(false) or a refresh. */
    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        showFooter();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Load more is checked on every forward scroll here, unlike XRecyclerView, which checks
        // when scrolling comes to rest and only when the list holds more items than are on screen.
        if ((dx > 0 || dy > 0) && loadingMoreEnabled && loadingListener != null && !loadingData
                && !noMore && !refreshing && wrapAdapter != null) {
            LayoutManager manager = getLayoutManager();
            // Only LinearLayoutManager and its subclass GridLayoutManager are read here, so with a
            // StaggeredGridLayoutManager last stays -1 and load more never fires, whereas
            // XRecyclerView also reads the last visible position of staggered grids.
            int last = manager instanceof LinearLayoutManager
                    ? ((LinearLayoutManager) manager).findLastVisibleItemPosition() : -1;
            if (last >= wrapAdapter.getItemCount() - 1 - limitNumberToCallLoadMore) {
                loadingData = true;
                showFooter();
                loadingListener.onLoadMore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (pullRefreshEnabled && loadingListener != null && !refreshing) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_MOVE) {
                float dy = lastY < 0 ? 0 : e.getRawY() - lastY;
                lastY = e.getRawY();
                if (!canScrollVertically(-1) && (pulled > 0 || dy > 0)) {
                    pulled = Math.max(0, pulled + dy / 2);
                    setRefreshHeight((int) pulled);
                    if (pulled > 0) {
                        return true;
                    }
                }
            } else if (action == MotionEvent.ACTION_DOWN) {
                lastY = e.getRawY();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                boolean far = pulled >= dp(50);
                lastY = -1;
                pulled = 0;
                setRefreshHeight(0);
                if (far && action == MotionEvent.ACTION_UP) {
                    refresh();
                }
            }
        }
        return super.onTouchEvent(e);
    }

    private void setRefreshHeight(int height) {
        ViewGroup.LayoutParams params = refreshHeader.getLayoutParams();
        params.height = height;
        refreshHeader.setLayoutParams(params);
    }

    private void showFooter() {
        footer.setVisibility(loadingData || noMore ? VISIBLE : GONE);
        footerProgress.setVisibility(loadingData ? VISIBLE : GONE);
        footerText.setText(noMore ? "没有更多了" : "正在加载...");
    }

    private void updateEmptyView() {
        if (emptyView != null && wrapAdapter != null) {
            boolean empty = wrapAdapter.inner.getItemCount() == 0;
            emptyView.setVisibility(empty ? VISIBLE : GONE);
            setVisibility(empty ? GONE : VISIBLE);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
        }

        private int offset() {
            return getHeaders_includingRefreshCount();
        }

        private boolean isItem(int position) {
            return position >= offset() && position < offset() + inner.getItemCount();
        }

        @Override
        public int getItemCount() {
            return offset() + inner.getItemCount() + (loadingMoreEnabled ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            } else if (position < offset()) {
                return TYPE_HEADER_FIRST + position - 1;
            } else if (isItem(position)) {
                return inner.getItemViewType(position - offset());
            }
            return TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footer;
            } else if (viewType >= TYPE_HEADER_FIRST && viewType - TYPE_HEADER_FIRST < headerViews.size()) {
                view = headerViews.get(viewType - TYPE_HEADER_FIRST);
            } else {
                return inner.onCreateViewHolder(parent, viewType);
            }
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isItem(position)) {
                inner.onBindViewHolder(holder, position - offset());
            }
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (isItem(position)) {
                inner.onBindViewHolder(holder, position - offset(), payloads);
            }
        }

        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            // Header and footer holders get no full-span layout params here, so in a
            // StaggeredGridLayoutManager they fill one column only, unlike XRecyclerView, which
            // sets them to full span when they are attached.
            if (!isOwn(holder)) {
                inner.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            if (!isOwn(holder)) {
                inner.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (!isOwn(holder)) {
                inner.onViewRecycled(holder);
            }
        }

        private boolean isOwn(ViewHolder holder) {
            return holder.getItemViewType() >= TYPE_REFRESH_HEADER;
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            LayoutManager manager = recyclerView.getLayoutManager();
            if (manager instanceof GridLayoutManager) {
                final GridLayoutManager grid = (GridLayoutManager) manager;
                final GridLayoutManager.SpanSizeLookup given = grid.getSpanSizeLookup();
                grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return isItem(position) ? given.getSpanSize(position - offset()) : grid.getSpanCount();
                    }
                });
            }
            inner.onAttachedToRecyclerView(recyclerView);
        }
    }
}
