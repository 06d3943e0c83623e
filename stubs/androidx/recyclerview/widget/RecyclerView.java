// Stands in for androidx.recyclerview (RecyclerView).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A list: once it has both an adapter and a layout manager it makes and binds a holder for every
 * item (no recycling) and lets the layout manager place them; it takes the size of what was placed.
 */
public class RecyclerView extends ViewGroup {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int NO_POSITION = -1;

    private Adapter mAdapter;
    private LayoutManager mLayout;
    private final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    /**
     * An animator that animates nothing; androidx defaults to DefaultItemAnimator.
     */
    private final ItemAnimator mItemAnimator = new SimpleItemAnimator() {
    };
    private List<ViewHolder> mHolders = new ArrayList<>();
    private final Recycler mRecycler = new Recycler();
    private final State mState = new State();
    private boolean mBinding;
    /** Set when the adapter, layout manager or data change; rows are made at the next layout, as RecyclerView does. */
    private boolean mDirty;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.mRecyclerViews.remove(this);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.mRecyclerViews.add(this);
        }
        removeAllViews();
        mHolders = new ArrayList<>();
        markDirty();
    }

    public Adapter getAdapter() {
        return mAdapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        if (mLayout != null) {
            mLayout.mRecyclerView = null;
        }
        mLayout = layout;
        if (layout != null) {
            // A manager still held by another list is taken over here; androidx throws
            // IllegalArgumentException for it.
            layout.mRecyclerView = this;
        }
        markDirty();
    }

    void markDirty() {
        mDirty = true;
        requestLayout();
    }

    /**
     * Ignored here; androidx uses it to skip re-measuring the list when adapter contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public ItemAnimator getItemAnimator() {
        return mItemAnimator;
    }

    public void addItemDecoration(ItemDecoration decor) {
        mItemDecorations.add(decor);
        setWillNotDraw(false);
        requestLayout();
    }

    public int getChildAdapterPosition(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).mViewHolder != null
                ? ((LayoutParams) lp).mViewHolder.getAdapterPosition() : NO_POSITION;
    }

    public int getChildLayoutPosition(View child) {
        ViewGroup.LayoutParams lp = child.getLayoutParams();
        return lp instanceof LayoutParams && ((LayoutParams) lp).mViewHolder != null
                ? ((LayoutParams) lp).mViewHolder.getLayoutPosition() : NO_POSITION;
    }

    /** The form scrolling uses; type (touch or fling) is not told apart here. */
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow, int type) {
        return dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    /** Makes (or reuses, by position and type) a bound holder for every item. */
    @SuppressWarnings("unchecked")
    void bindAll() {
        if (mBinding || mAdapter == null || mLayout == null) {
            return;
        }
        mBinding = true;
        try {
            List<ViewHolder> old = mHolders;
            mHolders = new ArrayList<>();
            removeAllViewsInLayout();
            int count = mAdapter.getItemCount();
            mState.mItemCount = count;
            for (int i = 0; i < count; i++) {
                int type = mAdapter.getItemViewType(i);
                ViewHolder holder = i < old.size() && old.get(i).mItemViewType == type ? old.get(i) : null;
                if (holder == null) {
                    holder = mAdapter.onCreateViewHolder(this, type);
                    holder.mItemViewType = type;
                }
                holder.mPosition = i;
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                LayoutParams rlp = lp == null ? mLayout.generateDefaultLayoutParams()
                        : lp instanceof LayoutParams ? (LayoutParams) lp
                        : lp instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) lp) : new LayoutParams(lp);
                rlp.mViewHolder = holder;
                holder.itemView.setLayoutParams(rlp);
                mHolders.add(holder);
                addViewInLayout(holder.itemView, -1, rlp, true);
                mAdapter.onBindViewHolder(holder, i);
            }
            for (int i = count; i < old.size(); i++) {
                old.get(i).mPosition = NO_POSITION;
            }
        } finally {
            mBinding = false;
        }
    }

    @SuppressWarnings("unchecked")
    void itemChanged(int position) {
        if (mBinding || mDirty || position < 0 || position >= mHolders.size()
                || mAdapter.getItemViewType(position) != mHolders.get(position).mItemViewType) {
            markDirty();
            return;
        }
        mBinding = true;
        try {
            // Rebinds at once; androidx rebinds the item at the next layout pass.
            mAdapter.onBindViewHolder(mHolders.get(position), position);
        } finally {
            mBinding = false;
        }
    }

    /** Lays the items out within the specs, then takes the size of what was placed. */
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int right = 0;
        int bottom = 0;
        if (mDirty && mAdapter != null && mLayout != null) {
            mDirty = false;
            bindAll();
        }
        if (mLayout != null) {
            mLayout.setMeasureSpecs(widthSpec, heightSpec);
            mLayout.onLayoutChildren(mRecycler, mState);
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                right = Math.max(right, child.getRight() + lp.mDecorInsets.right + lp.rightMargin);
                bottom = Math.max(bottom, child.getBottom() + lp.mDecorInsets.bottom + lp.bottomMargin);
            }
        }
        // The list takes the size of all its items within the spec and does not scroll; androidx
        // lays out what fits and scrolls the rest.
        setMeasuredDimension(resolveSize(Math.max(right, getPaddingLeft()) + getPaddingRight(), widthSpec),
                resolveSize(Math.max(bottom, getPaddingTop()) + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (mDirty && mAdapter != null && mLayout != null) {
            mDirty = false;
            bindAll();
        }
        if (mLayout != null) {
            mLayout.setMeasureSpecs(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            mLayout.onLayoutChildren(mRecycler, mState);
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decor : mItemDecorations) {
            decor.onDraw(c, this, mState);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {

        final List<RecyclerView> mRecyclerViews = new ArrayList<>();
        private final List<AdapterDataObserver> mObservers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.markDirty();
            }
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onChanged();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView rv : new ArrayList<>(mRecyclerViews)) {
                rv.itemChanged(position);
            }
            // Observers get onChanged for one item; androidx calls onItemRangeChanged, whose
            // default does nothing.
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onChanged();
            }
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            mObservers.add(observer);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            // Handled as a full data change; androidx tells observers through onItemRangeInserted
            // and animates the new items.
            notifyDataSetChanged();
        }
    }

    /** Told of an adapter's changes (a wrapping adapter passes them on). */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    public abstract static class ViewHolder {

        public final View itemView;
        int mPosition = NO_POSITION;
        int mItemViewType;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // The position from the last bind, even after notifyDataSetChanged; androidx gives
            // NO_POSITION until the next layout.
            return mPosition;
        }

        public final int getLayoutPosition() {
            return mPosition;
        }
    }

    /** Hands the layout manager the item views; every item already has its bound holder. */
    public final class Recycler {

        public View getViewForPosition(int position) {
            return mHolders.get(position).itemView;
        }
    }

    /**
     * Places the item views. This base lays them in rows (one item a row, or mSpanCount spans a
     * row; with mStaggered each item goes to the shortest column) down or across by mOrientation.
     */
    public abstract static class LayoutManager {

        RecyclerView mRecyclerView;
        int mOrientation = VERTICAL;
        int mSpanCount = 1;
        boolean mStaggered;
        private int mWidth;
        private int mWidthMode;
        private int mHeight;
        private int mHeightMode;

        int spanSizeOf(int position) {
            return 1;
        }

        public LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }

        /**
         * Ignored here; measuring always lays every item out.
         */
        public void setAutoMeasureEnabled(boolean enabled) {
        }

        void setMeasureSpecs(int widthSpec, int heightSpec) {
            mWidth = MeasureSpec.getMode(widthSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(widthSpec);
            mWidthMode = MeasureSpec.getMode(widthSpec);
            mHeight = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? 0 : MeasureSpec.getSize(heightSpec);
            mHeightMode = MeasureSpec.getMode(heightSpec);
        }

        /**
         * androidx's base class lays nothing out and logs an error; here it places every item.
         */
        public void onLayoutChildren(Recycler recycler, State state) {
            boolean vertical = mOrientation == VERTICAL;
            int spans = vertical ? Math.max(1, mSpanCount) : 1;
            int across = vertical ? mWidth - getPaddingLeft() - getPaddingRight()
                    : mHeight - getPaddingTop() - getPaddingBottom();
            int acrossMode = vertical ? mWidthMode : mHeightMode;
            int[] columnEnds = new int[spans];
            int rowStart = 0;
            int rowEnd = 0;
            int usedSpans = 0;
            for (int i = 0; i < getItemCount(); i++) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                int span = Math.min(spans, spanSizeOf(i));
                int cell = acrossMode == MeasureSpec.UNSPECIFIED ? 0 : across * span / spans;
                if (vertical) {
                    measureChild(child, cell, acrossMode, mHeight - getPaddingTop() - getPaddingBottom(), mHeightMode);
                } else {
                    measureChild(child, mWidth - getPaddingLeft() - getPaddingRight(), mWidthMode, cell, acrossMode);
                }
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                int w = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
                int h = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
                int along = vertical ? h : w;
                int column;
                int start;
                if (mStaggered) {
                    column = 0;
                    for (int c = 1; c < spans; c++) {
                        if (columnEnds[c] < columnEnds[column]) {
                            column = c;
                        }
                    }
                    start = columnEnds[column];
                    columnEnds[column] += along;
                    rowEnd = Math.max(rowEnd, columnEnds[column]);
                } else {
                    if (usedSpans + span > spans) {
                        rowStart = rowEnd;
                        usedSpans = 0;
                    }
                    column = usedSpans;
                    usedSpans += span;
                    start = rowStart;
                    rowEnd = Math.max(rowEnd, rowStart + along);
                }
                int acrossStart = cell == 0 ? 0 : across * column / spans;
                int left = getPaddingLeft() + (vertical ? acrossStart : start);
                int top = getPaddingTop() + (vertical ? start : acrossStart);
                layoutDecoratedWithMargins(child, left, top, left + w, top + h);
            }
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void addView(View child) {
            if (child.getParent() != mRecyclerView) {
                mRecyclerView.addView(child);
            }
        }

        public int getItemCount() {
            return mRecyclerView.mState.getItemCount();
        }

        public int getPaddingLeft() {
            return mRecyclerView.getPaddingLeft();
        }

        public int getPaddingTop() {
            return mRecyclerView.getPaddingTop();
        }

        public int getPaddingRight() {
            return mRecyclerView.getPaddingRight();
        }

        public int getPaddingBottom() {
            return mRecyclerView.getPaddingBottom();
        }

        /** Measures child within width x height, less its margins and its decorations' offsets. */
        private void measureChild(View child, int width, int widthMode, int height, int heightMode) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            insets.setEmpty();
            Rect out = new Rect();
            for (ItemDecoration decor : mRecyclerView.mItemDecorations) {
                out.setEmpty();
                decor.getItemOffsets(out, child, mRecyclerView, mRecyclerView.mState);
                insets.left += out.left;
                insets.top += out.top;
                insets.right += out.right;
                insets.bottom += out.bottom;
            }
            child.measure(
                    childSpec(width, widthMode, insets.left + insets.right + lp.leftMargin + lp.rightMargin, lp.width,
                            canScrollHorizontally()),
                    childSpec(height, heightMode, insets.top + insets.bottom + lp.topMargin + lp.bottomMargin, lp.height,
                            canScrollVertically()));
        }

        /** A child's measure spec on one axis; an axis the list scrolls in has no limit. */
        private static int childSpec(int size, int mode, int padding, int childDimension, boolean canScroll) {
            size = Math.max(0, size - padding);
            if (childDimension >= 0) {
                return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
            }
            if (mode == MeasureSpec.UNSPECIFIED || (canScroll && childDimension != LayoutParams.MATCH_PARENT)) {
                return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            }
            if (canScroll) {
                return MeasureSpec.makeMeasureSpec(size, mode);
            }
            // MATCH_PARENT always gets EXACTLY here; androidx passes the parent's mode on, so
            // AT_MOST stays AT_MOST.
            return MeasureSpec.makeMeasureSpec(size,
                    childDimension == LayoutParams.MATCH_PARENT ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        }

        public int getDecoratedMeasuredWidth(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredWidth() + insets.left + insets.right;
        }

        public int getDecoratedMeasuredHeight(View child) {
            Rect insets = ((LayoutParams) child.getLayoutParams()).mDecorInsets;
            return child.getMeasuredHeight() + insets.top + insets.bottom;
        }

        public void layoutDecoratedWithMargins(View child, int left, int top, int right, int bottom) {
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            child.layout(left + insets.left + lp.leftMargin, top + insets.top + lp.topMargin,
                    right - insets.right - lp.rightMargin, bottom - insets.bottom - lp.bottomMargin);
        }
    }

    /**
     * Has no onDrawOver, unlike androidx, which calls it after the children are drawn.
     */
    public abstract static class ItemDecoration {

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }

        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }
    }

    public abstract static class ItemAnimator {
    }

    public static class State {

        int mItemCount;

        public int getItemCount() {
            return mItemCount;
        }
    }

    public static class LayoutParams extends MarginLayoutParams {

        ViewHolder mViewHolder;
        final Rect mDecorInsets = new Rect();

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
