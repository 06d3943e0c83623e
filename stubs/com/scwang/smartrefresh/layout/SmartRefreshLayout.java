// Stand-in for SmartRefreshLayout: header, content, footer in a column; autoRefresh/autoLoadMore act as pulls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private ClassicsHeader header;
    private ClassicsFooter footer;
    private int[] primaryColorIds;
    private OnRefreshListener refreshListener;
    private OnRefreshLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true, enableLoadMore = true;
    private boolean refreshing, loading, noMoreData;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setRefreshHeader(headerCreator != null ? headerCreator.createRefreshHeader(context, this) : new ClassicsHeader(context));
        setRefreshFooter(footerCreator != null ? footerCreator.createRefreshFooter(context, this) : new ClassicsFooter(context));
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The footer goes below the content, and content that fills the layout leaves it room.
        bringChildToFront(footer);
        for (int i = 1; i < getChildCount() - 1; i++) {
            LayoutParams lp = (LayoutParams) getChildAt(i).getLayoutParams();
            if (lp.height == LayoutParams.MATCH_PARENT) {
                lp.height = 0;
                lp.weight = 1;
            }
        }
    }

    public void setRefreshHeader(ClassicsHeader header) {
        removeView(this.header);
        this.header = header;
        applyColors(header);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        removeView(this.footer);
        this.footer = footer;
        applyColors(footer);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        showFooter();
    }

    /**
     * The ids are only stored and reach a header or footer set later, so the current ones keep
     * their look, unlike the library, which recolors them at once.
     */
    @Override
    public void setPrimaryColorsId(int... colorIds) {
        primaryColorIds = colorIds;
    }

    private void applyColors(TextView view) {
        if (primaryColorIds == null) return;
        view.setBackgroundColor(getContext().getColor(primaryColorIds[0]));
        if (primaryColorIds.length > 1) view.setTextColor(getContext().getColor(primaryColorIds[1]));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        refreshListener = listener;
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        showFooter();
    }

    /** Shows the header and, once laid out, calls onRefresh, as a pull down would. */
    public void autoRefresh() {
        if (!enableRefresh || refreshing) return;
        refreshing = true;
        header.setText("正在刷新...");
        header.setVisibility(VISIBLE);
        // The header shows at once and onRefresh runs on a later message, where the library first
        // animates the header open.
        post(() -> {
            if (refreshListener != null) refreshListener.onRefresh(this);
        });
    }

    /** Shows the footer and, once laid out, calls onLoadMore, as a pull up at the end would. */
    public void autoLoadMore() {
        if (!enableLoadMore || loading || noMoreData) return;
        loading = true;
        showFooter();
        post(() -> {
            if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        });
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishRefresh(boolean success) {
        refreshing = false;
        header.setText(success ? "刷新完成" : "刷新失败");
        // The header is hidden without animation, where the library slides it back.
        postDelayed(() -> {
            if (!refreshing) header.setVisibility(GONE);
        }, 500);
    }

    public void finishLoadMore() {
        finishLoadMore(0, true, false);
    }

    /**
     * The success flag is ignored, so the footer never shows a failure text, unlike the library's
     * ClassicsFooter.
     */
    public void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        loading = false;
        this.noMoreData = noMoreData;
        postDelayed(this::showFooter, delayed);
    }

    private void showFooter() {
        footer.setText(loading ? "正在加载..." : noMoreData ? "没有更多数据了" : "上拉加载更多");
        footer.setVisibility(enableLoadMore && (loading || noMoreData) ? VISIBLE : GONE);
    }

    // Drag and bounce tuning: this stand-in takes no drag gestures.
    public void setDragRate(float rate) {
    }

    public void setReboundDuration(int duration) {
    }

    public void setEnableOverScrollBounce(boolean enable) {
    }

    public void setEnableOverScrollDrag(boolean enable) {
    }

    public void setDisableContentWhenRefresh(boolean disable) {
    }

    public void setDisableContentWhenLoading(boolean disable) {
    }
}
