/*
 * Wraps whatever adapter is set in an inner adapter that places header views before the items and
 * footer views after them, each with its own negative view type. Refresh and load-more are guard
 * flags plus listener calls. setRefreshing(true), or a scroll that settles at the bottom, fires
 * the listener once, and refreshComplete clears both flags so the next request can fire.
 */
package com.alvoria.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with header and footer views, pull-to-refresh and load-more: the listener is asked to
 * refresh by setRefreshing(true), and to load more when a scroll comes to rest at the end while
 * load-more is on.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * Header n gets type -1000 - n and footer n gets -2000 - n, so the ranges stay apart for up to
     * 1000 headers, provided the inner adapter uses no types at or below -1000.
     */
    private static final int HEADER_TYPE = -1000;
    private static final int FOOTER_TYPE = -2000;

    /**
     * WrapAdapter reads these lists live, so the position counts change as soon as a view is
     * added.
     */
    private final List<View> headers = new ArrayList<>();
    private final List<View> footers = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean loadingMoreEnabled = true;
    /**
     * Each flag stays true until refreshComplete, or setRefreshing(false) for refreshing, so the
     * listener is not asked again in the meantime.
     */
    private boolean refreshing;
    private boolean loadingMore;

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // RecyclerView sees only the wrapper, so getAdapter returns the wrapper rather than the
        // adapter passed in.
        wrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(wrapAdapter);
    }

    public void addHeaderView(View view) {
        headers.add(view);
        // Before setAdapter there is nothing to notify; the view is counted once the wrapper
        // exists.
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void addFooterView(View view) {
        footers.add(view);
        if (wrapAdapter != null) wrapAdapter.notifyDataSetChanged();
    }

    public void addFootView(View view) {
        addFooterView(view);
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    /** The spinners are not drawn. */
    public void setRefreshProgressStyle(int style) {
    }

    public void setLoadingMoreProgressStyle(int style) {
    }

    /**
     * Turning this off only stops the scroll-triggered onLoadMore; refresh still works.
     */
    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
    }

    /** true starts a refresh: the listener's onRefresh runs. */
    public void setRefreshing(boolean refreshing) {
        // A true request while already refreshing, or with no listener set, does nothing, and
        // without a listener the flag stays false.
        if (refreshing && !this.refreshing && loadingListener != null) {
            this.refreshing = true;
            loadingListener.onRefresh();
        } else if (!refreshing) {
            this.refreshing = false;
        }
    }

    /**
     * Call this after either a refresh or a load-more finishes; it clears both flags, so the
     * listener can fire again.
     */
    public void refreshComplete() {
        refreshing = false;
        loadingMore = false;
    }

    /** A scroll that comes to rest (state 0) at the end asks for the next page. */
    public void onScrollStateChanged(int state) {
        // canScrollVertically(1) is false when nothing more lies below. For example, a fling that
        // stops at the bottom with no refresh running sets loadingMore and calls onLoadMore once.
        if (state == 0 && loadingListener != null && loadingMoreEnabled && !loadingMore && !refreshing && !canScrollVertically(1)) {
            loadingMore = true;
            loadingListener.onLoadMore();
        }
    }

    /** The list's adapter between its headers and footers. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            // Only onChanged is forwarded, as a full notifyDataSetChanged; the item-range
            // callbacks keep their empty defaults.
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // For example, 1 header, 5 items and 1 footer give 7 positions.
            return headers.size() + inner.getItemCount() + footers.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With 2 headers and 5 items, position 1 gets type -1001, position 3 is item 1 with
            // the inner adapter's type, and position 7 is footer 0 with type -2000.
            if (position < headers.size()) return HEADER_TYPE - position;
            int item = position - headers.size();
            return item < inner.getItemCount() ? inner.getItemViewType(item) : FOOTER_TYPE - (item - inner.getItemCount());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reverses the mapping: -1001 gives header index 1 and -2001 gives footer index 1, and
            // any other type goes to the inner adapter. The empty subclasses are needed because
            // ViewHolder is abstract.
            if (viewType <= HEADER_TYPE && viewType > FOOTER_TYPE) return new ViewHolder(headers.get(HEADER_TYPE - viewType)) {
            };
            if (viewType <= FOOTER_TYPE) return new ViewHolder(footers.get(FOOTER_TYPE - viewType)) {
            };
            return inner.onCreateViewHolder(parent, viewType);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer holders are never bound; an item position is shifted back by the
            // header count before it reaches the inner adapter.
            int item = position - headers.size();
            if (item >= 0 && item < inner.getItemCount()) inner.onBindViewHolder(holder, item);
        }
    }
}
