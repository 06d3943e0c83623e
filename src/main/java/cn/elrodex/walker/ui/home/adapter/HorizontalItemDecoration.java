/*
 * Adds a fixed horizontal gap between neighbouring cells of a RecyclerView by giving every cell
 * except the first a left offset.
 */
package cn.elrodex.walker.ui.home.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A gap of the given dp between the items of a horizontal list.
 */
public class HorizontalItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    /**
     * Converts dp to pixels once, using the screen density and truncating: 8 dp at density 2.75
     * gives 22 px.
     */
    public HorizontalItemDecoration(int spaceDp, Context context) {
        space = (int) (spaceDp * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, so n cells get n - 1 gaps; a view with no adapter position
        // (-1) gets none either.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = space;
        }
    }
}
