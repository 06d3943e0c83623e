// Stands in for com.google.android.material (AppBarLayout).
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical bar whose scrolling children can collapse it; listeners hear its offset, from 0
 * (expanded) to -getTotalScrollRange() (collapsed).
 */
public class AppBarLayout extends LinearLayout implements CoordinatorLayout.AttachedBehavior {

    public interface OnOffsetChangedListener {
        void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset);
    }

    private final List<OnOffsetChangedListener> mListeners = new ArrayList<>();
    private int mOffset;
    private boolean mOffsetDispatched;

    public AppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void addOnOffsetChangedListener(OnOffsetChangedListener listener) {
        mListeners.add(listener);
    }

    /** The height the scrolling children (SCROLL_FLAG_SCROLL) can give up. */
    public int getTotalScrollRange() {
        int range = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int flags = ((LayoutParams) child.getLayoutParams()).mScrollFlags;
            if ((flags & LayoutParams.SCROLL_FLAG_SCROLL) == 0) {
                break;
            }
            // Margins are not counted here, whereas Material adds each child's top and bottom
            // margins to the range.
            range += child.getHeight();
            if ((flags & LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED) != 0) {
                range -= child.getMinimumHeight();
                break;
            }
        }
        return Math.max(0, range);
    }

    /**
     * The animate flag is ignored: the offset jumps at once, where Material animates when it is
     * true.
     */
    public void setExpanded(boolean expanded, boolean animate) {
        setOffset(expanded ? 0 : -getTotalScrollRange());
    }

    private void setOffset(int offset) {
        if (offset != mOffset || !mOffsetDispatched) {
            mOffset = offset;
            mOffsetDispatched = true;
            setTranslationY(offset);
            for (OnOffsetChangedListener l : new ArrayList<>(mListeners)) {
                l.onOffsetChanged(this, offset);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        setOffset(Math.max(mOffset, -getTotalScrollRange()));
    }

    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        return new Behavior();
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    public static class LayoutParams extends LinearLayout.LayoutParams {

        public static final int SCROLL_FLAG_SCROLL = 0x1;
        public static final int SCROLL_FLAG_EXIT_UNTIL_COLLAPSED = 1 << 1;
        /**
         * Nothing reads this flag here, so no snapping happens, unlike Material.
         */
        public static final int SCROLL_FLAG_SNAP = 1 << 4;

        int mScrollFlags;

        /**
         * Unlike Material's, this constructor does not read app:layout_scrollFlags, so a child
         * inflated from XML has flags 0 and adds nothing to getTotalScrollRange.
         */
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public void setScrollFlags(int flags) {
            mScrollFlags = flags;
        }
    }

    /** The bar's Behavior; the bar is not dragged here, so no DragCallback is asked. */
    public static class Behavior extends CoordinatorLayout.Behavior<AppBarLayout> {

        public void setDragCallback(DragCallback callback) {
        }

        public abstract static class DragCallback {
            public abstract boolean canDrag(AppBarLayout appBarLayout);
        }
    }
}
