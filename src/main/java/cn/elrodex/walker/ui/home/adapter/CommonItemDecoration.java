package cn.elrodex.walker.ui.home.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Pixel spacing around the rows of a vertical list: left, top and right of every row, bottom of
 * every row, plus extra space above the first row and below the last.
 */
public class CommonItemDecoration extends RecyclerView.ItemDecoration {

    private final int left, top, right, bottom, firstTop, lastBottom;

    /**
     * Side margins with a gap above every row and below the last one.
     */
    public CommonItemDecoration(int left, int space, int right) {
        this(left, space, right, 0, 0, space);
    }

    public CommonItemDecoration(int left, int top, int right, int bottom, int firstTop, int lastBottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.firstTop = firstTop;
        this.lastBottom = lastBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(left, top + (position == 0 ? firstTop : 0), right,
                bottom + (position == state.getItemCount() - 1 ? lastBottom : 0));
    }
}
